/*
 * Serializable page of goods data: a list of goods and a list of goods categories. The nested
 * classes carry ORMLite DatabaseField marks so their rows can be stored through a DAO, with id as
 * the primary key. The outer lists have no setters, so they are always filled from outside the
 * class.
 */
package com.brivaza.seller.model.goods;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品列表数据：商品列表和商品分类列表
 */
public class GoodsInfo implements Serializable {

	/**
	 * Both lists stay null until filled; callers iterate them only after checking.
	 */
	private ArrayList<GoodsInfoList> goodsInfos;

	private ArrayList<GoodsCategoryList> categoryList;

	public ArrayList<GoodsInfoList> getGoodsInfos() {
		return goodsInfos;
	}

	public ArrayList<GoodsCategoryList> getCategoryList() {
		return categoryList;
	}

	/**
	 * 商品列表中的一个商品
	 */
	public static class GoodsInfoList implements Serializable {

		/** 默认显示的图片 */
		public String defaultImage;

		/** 是否选中(界面状态) */
		public boolean ischeck;

		/** 保存方式(界面状态) */
		@DatabaseField
		public int saveType;

		/**
		 * id is a plain primary key, not a generated one, so ORMLite stores whatever value it
		 * holds, and two items with the same id map to the same row. defaultImage and ischeck
		 * above carry no DatabaseField and are not stored, while saveType is.
		 */
		@DatabaseField(id = true)
		private int id;
		@DatabaseField
		private String name;
		@DatabaseField
		private String nameNumber;
		@DatabaseField
		private String image;
		/**
		 * All prices are strings, so any sum or comparison must parse them first and handle a
		 * blank or non-numeric value there.
		 */
		@DatabaseField
		private String price;
		@DatabaseField
		private String upperPrice;
		@DatabaseField
		private String goodsPrice;
		@DatabaseField
		private String sanpiPrice;
		@DatabaseField
		private String nahuoPrice;
		@DatabaseField
		private String dabaoPrice;
		/**
		 * Counts such as goodsNum, store, sales and goodsPageviews are strings too, and likewise
		 * need parsing before arithmetic.
		 */
		@DatabaseField
		private String goodsNum;
		@DatabaseField
		private String store;
		@DatabaseField
		private String unit;
		@DatabaseField
		private String sales;
		@DatabaseField
		private String goodsPageviews;
		/**
		 * isPublic and closed are strings rather than booleans, holding whatever value the data
		 * supplies; nothing here checks them.
		 */
		@DatabaseField
		private String isPublic;
		@DatabaseField
		private String closed;
		@DatabaseField
		private String copyGoodsLink;
		@DatabaseField
		private String shareContent;
		@DatabaseField
		private String shareImage;
		/**
		 * The column name follows the field name, so renaming caetoryId changes the stored column
		 * and breaks rows already saved under the old name.
		 */
		@DatabaseField
		private String caetoryId;
		@DatabaseField
		private String uid;

		public int getId() {
			return id;
		}

		/**
		 * Changing id changes which row a later DAO update or delete of this object affects.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNameNumber() {
			return nameNumber;
		}

		public void setNameNumber(String nameNumber) {
			this.nameNumber = nameNumber;
		}

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getUpperPrice() {
			return upperPrice;
		}

		public void setUpperPrice(String upperPrice) {
			this.upperPrice = upperPrice;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}

		public String getSanpiPrice() {
			return sanpiPrice;
		}

		public void setSanpiPrice(String sanpiPrice) {
			this.sanpiPrice = sanpiPrice;
		}

		public String getNahuoPrice() {
			return nahuoPrice;
		}

		public void setNahuoPrice(String nahuoPrice) {
			this.nahuoPrice = nahuoPrice;
		}

		public String getDabaoPrice() {
			return dabaoPrice;
		}

		public void setDabaoPrice(String dabaoPrice) {
			this.dabaoPrice = dabaoPrice;
		}

		public String getGoodsNum() {
			return goodsNum;
		}

		public void setGoodsNum(String goodsNum) {
			this.goodsNum = goodsNum;
		}

		public String getStore() {
			return store;
		}

		public void setStore(String store) {
			this.store = store;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getSales() {
			return sales;
		}

		public void setSales(String sales) {
			this.sales = sales;
		}

		public String getGoodsPageviews() {
			return goodsPageviews;
		}

		public void setGoodsPageviews(String goodsPageviews) {
			this.goodsPageviews = goodsPageviews;
		}

		public String getIsPublic() {
			return isPublic;
		}

		public void setIsPublic(String isPublic) {
			this.isPublic = isPublic;
		}

		public String getClosed() {
			return closed;
		}

		public void setClosed(String closed) {
			this.closed = closed;
		}

		public String getCopyGoodsLink() {
			return copyGoodsLink;
		}

		public void setCopyGoodsLink(String copyGoodsLink) {
			this.copyGoodsLink = copyGoodsLink;
		}

		public String getShareContent() {
			return shareContent;
		}

		public void setShareContent(String shareContent) {
			this.shareContent = shareContent;
		}

		public String getShareImage() {
			return shareImage;
		}

		public void setShareImage(String shareImage) {
			this.shareImage = shareImage;
		}

		public String getCaetoryId() {
			return caetoryId;
		}

		public void setCaetoryId(String caetoryId) {
			this.caetoryId = caetoryId;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		/**
		 * Reads the public ischeck field, which callers may also set directly; both paths reach
		 * the same value.
		 */
		public boolean isIscheck() {
			return ischeck;
		}

		public void setIscheck(boolean ischeck) {
			this.ischeck = ischeck;
		}

		/**
		 * Same value as the public saveType field; as a DatabaseField it is written with the row,
		 * unlike ischeck.
		 */
		public int getSaveType() {
			return saveType;
		}

		public void setSaveType(int saveType) {
			this.saveType = saveType;
		}
	}

	/**
	 * 商品分类
	 */
	public static class GoodsCategoryList implements Serializable {

		/**
		 * Category id is the primary key, supplied by the data rather than generated.
		 */
		@DatabaseField(id = true)
		private int id;
		@DatabaseField
		private String name;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}
}
