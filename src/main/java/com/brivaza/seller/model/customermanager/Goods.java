/*
 * Holds one product as received through Gson, with counts and prices kept as text and turned into
 * numbers or display strings only when read. Parsing failures fall back to fixed defaults instead
 * of throwing. Equality and hashing look only at goodsId, so copies that differ in selection or
 * any other field still match in sets and lists.
 */
package com.brivaza.seller.model.customermanager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品
 * 
 */
public class Goods implements Serializable {

	/**
	 * Filled from the JSON key goodsImage rather than a key named portrait.
	 */
	@SerializedName("goodsImage")
	private String portrait = "";

	private static final long serialVersionUID = -3680304182067180340L;

	private int goodsId;

	private String goodsName = "";

	private String goodsNumber = "";

	private String goodsNum = "0";

	/**
	 * Both bounds stay as text so getGoodsPrice can compare the raw strings before parsing them.
	 */
	private String minPrice = "0", maxPrice = "0";

	private boolean isSelected = false;

	private int id;

	public Goods() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		Goods other = (Goods) o;
		if (goodsId != other.goodsId)
			return false;
		return true;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * Text that is not a whole number, such as "2.5", or null gives 0.
	 */
	public int getGoodsNum() {
		int ret = 0;
		try {
			ret = Integer.parseInt(goodsNum);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	/**
	 * An empty product number is shown as "-" instead of blank text.
	 */
	public String getGoodsNumber() {
		return goodsNumber.length() == 0 ? "-" : goodsNumber;
	}

	/**
	 * Orders the bounds before formatting, so min "30" and max "12.5" give "¥12.50~30.00". Equal
	 * strings give a single price, and unparsable text leaves "0.0".
	 */
	public String getGoodsPrice() {
		String ret = "0.0";
		try {
			float min = Float.parseFloat(minPrice);
			float max = Float.parseFloat(maxPrice);
			if (max < min) {
				float tmp = max;
				max = min;
				min = tmp;
			}
			// Equality is tested on the original strings, so "10" and "10.0" still produce the
			// range "¥10.00~10.00".
			ret = minPrice.equals(maxPrice) ? String.format("¥%1$.2f", min)
					: String.format("¥%1$.2f~%2$.2f", min, max);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public int getId() {
		return id;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getPortrait() {
		return portrait;
	}

	@Override
	public int hashCode() {
		return 31 + goodsId;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
