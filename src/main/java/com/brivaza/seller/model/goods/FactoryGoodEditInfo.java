/*
 * Plain holder for the fields of a goods item opened for editing. These are id, category id and
 * name, goods name and number, weight, image list, price entries, attribute values, selected
 * colors and sizes, and a permission object. The last three nested types come from UploadFastArgs
 * and Val_values. Every value is kept exactly as received, with no parsing or defaults.
 */
package com.brivaza.seller.model.goods;

import java.util.ArrayList;

public class FactoryGoodEditInfo {

	/**
	 * Ids, number and weight are all kept as strings, so numeric checks are left to whoever reads
	 * them.
	 */
	private String goods_id;
	private String cate_name;
	private String goods_name;
	private String goods_number;
	/**
	 * Unlike Goods, which parses its weight to a float with a fallback of 0, this weight is
	 * returned exactly as stored, including null.
	 */
	private String weight;
	/**
	 * Image references are held as plain strings in list order; the class does not mark any one of
	 * them as the default image.
	 */
	private ArrayList<String> imgs;
	/**
	 * Price entries reuse the UploadFastArgs.Price type, so whatever reads this list works with
	 * that class.
	 */
	private ArrayList<UploadFastArgs.Price> price;
	private String cate_id;
	private ArrayList<Val_values> val_values;
	/**
	 * Selected colors and sizes are separate string lists, with no link between an entry in one
	 * and an entry in the other.
	 */
	private ArrayList<String> selected_color;
	private ArrayList<String> selected_size;
	/**
	 * Permission also reuses a type nested in UploadFastArgs rather than one defined here.
	 */
	private UploadFastArgs.Permission permission;
	
	
	public String getCate_id() {
		return cate_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public ArrayList<String> getImgs() {
		return imgs;
	}
	public UploadFastArgs.Permission getPermission() {
		return permission;
	}
	public ArrayList<UploadFastArgs.Price> getPrice() {
		return price;
	}
	public ArrayList<String> getSelected_color() {
		return selected_color;
	}
	public ArrayList<String> getSelected_size() {
		return selected_size;
	}
	public ArrayList<Val_values> getVal_values() {
		return val_values;
	}
	public String getWeight() {
		return weight;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}
	public void setPermission(UploadFastArgs.Permission permission) {
		this.permission = permission;
	}
	public void setPrice(ArrayList<UploadFastArgs.Price> price) {
		this.price = price;
	}
	public void setSelected_color(ArrayList<String> selected_color) {
		this.selected_color = selected_color;
	}
	public void setSelected_size(ArrayList<String> selected_size) {
		this.selected_size = selected_size;
	}
	public void setVal_values(ArrayList<Val_values> val_values) {
		this.val_values = val_values;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	
	/**
	 * One attribute value as an id and display name pair, both strings; val_values holds a list of
	 * these.
	 */
	public static class Val_values {

		private String val_id;
		private String val_name;
		
		public String getVal_id() {
			return val_id;
		}
		public String getVal_name() {
			return val_name;
		}
		public void setVal_id(String val_id) {
			this.val_id = val_id;
		}
		public void setVal_name(String val_name) {
			this.val_name = val_name;
		}
		
	}
	
}
