/*
 * Serializable, cloneable model of a seller's goods item. It keeps status and type codes, category
 * ids, unit, weight, price ranges, color specs and share data. Several settings are held as
 * strings but read through typed accessors: free shipping and spec pricing as "1"/"0", unit and
 * weight as numbers with fallbacks. Total stock comes from the stock field for simple goods, or is
 * summed over every color's size SKUs for other goods.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品
 *
 */
public class Goods implements Serializable, Cloneable {

	/**
	 * Only FLAG_SIMPLE is treated specially: isAdvance returns true for both FLAG_MALL and
	 * FLAG_ADVANCE.
	 */
	public static final int FLAG_MALL = 0;
	public static final int FLAG_ADVANCE = 1;
	public static final int FLAG_SIMPLE = 2;
	
	/**
	 * Status codes read and written under the JSON key "ifShow"; the field defaults to STATUS_OFF.
	 */
	public static final int STATUS_OFF = 0;	//下架
	public static final int STATUS_SELLING = 1;	//上架
	public static final int STATUS_STOCK = 2;	//等待上架
	public static final int STATUS_SOLDOUT = 3;	//库存为0
	public static final int STATUS_AUTO_ON = 4;	//上架
	public static final int STATUS_DELETE = 5;	//删除
	
	private static final long serialVersionUID = 1L;
	/**
	 * 商品id，编辑时必须
	 */
	private int goodsId = 0;
	/**
	 * 商品名称
	 */
	private String goodsName = "";
	/**
	 * 分类名称
	 */
	private String cateName;
	/**
	 * 上架状态，0下架，1上架，2等待上架
	 */
	@SerializedName("ifShow")
	private int status = 0;
	/**
	 * 商品的类型，0普通商品1高级商品2快速商品
	 */
	@SerializedName("ifMobile")
	private int flag = 2;
	/**
	 * 商品编码
	 */
	private String goodsNumber = "";
	/**
	 * 默认图片
	 */
	private String defaultImage;
	/**
	 * 一级分类id
	 */
	private int firstCateId;
	/**
	 * 二级分类id
	 */
	@SerializedName("twoCateId")
	private int secondCateId;
	/**
	 * 单位（标签的id）
	 */
	private String unit = "1";
	/**
	 * 单位名称（标签的名称）
	 */
	private String unitName;
	/**
	 * 重量
	 */
	private String weight;
	/**
	 * 自动上架时间
	 */
	private String offShelvesTime;
	/**
	 * 客户等级集合
	 */
	@SerializedName("customerLevel")
	private String customerLevels;
	/**
	 * 是否免运费，1免，0不免
	 */
	private String ifFreeShipping = "1";
	/**
	 * 是否按规格报价
	 */
	@SerializedName("qutoeType")
	private String isSpecPrice;
	/**
	 * 商品图片
	 */
	@SerializedName("ImageLists")
	private ArrayList<GoodsImage> images;

	/**
	 * 价格区间
	 */
	@SerializedName("goodsPrice")
	private ArrayList<PriceRange> prices;
	/**
	 * 商品的规格（颜色）
	 */
	@SerializedName("goodsSpec")
	private ArrayList<ColorSpec> specs;
	/**
	 * 下架
	 */
	private long offShelvesTimestamp;
	
	/**
	 * 分享信息
	 */
	@SerializedName("shareGoods")
	private String shareContent;
	
	/**
	 * 复制链接
	 */
	@SerializedName("copyGoodsLink")
	private String goodsLink;
	
	@Override
	public Goods clone()
	{
		// Returns null if the copy throws, so callers that must have a copy should check for null.
		Goods goods = null;
		try {
			// Object.clone makes a shallow copy, so the image, price and spec lists are shared
			// between the copy and the original; changing a list through one changes it for both.
			goods = (Goods) super.clone();
		}
		catch (Exception e) {}
		return goods;
	}
	
	/**
	 * 在简单上下架商品，可能为0代表有货，只能根据status来判断
	 */
	private int stock;

	/**
	 * @return the cateName
	 */
	public String getCateName() {
		return cateName;
	}

	/**
	 * @param cateName the cateName to set
	 */
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	
	
	

	public boolean isFreeShipping() {
		// ifFreeShipping starts as "1", so a new item counts as free shipping; any value other
		// than exactly "1" reads as false.
		return "1".equals(ifFreeShipping);
	}

	public void setFreeShipping(boolean isFree) {
		this.ifFreeShipping = isFree ? "1" : "0";
	}

	public boolean isSpecPrice()
	{
		// isSpecPrice starts null, which reads as false until setSpecPrice or JSON "qutoeType"
		// sets "1".
		return "1".equals(isSpecPrice);
	}
	
	public void setSpecPrice(boolean isSpecPrice) {
		this.isSpecPrice = isSpecPrice ? "1" : "0";
	}
	
	/**
	 * 返回最高价
	 * @return
	 */
	public double getUpperPrice()
	{
		// Treats the first price entry as the highest, so the list must be ordered from highest to
		// lowest price; a null or empty list gives 0.
		return prices == null || prices.isEmpty() ? 0 : prices.get(0).getPriceValue();
	}

	/**
	 * 返回最低价
	 * @return
	 */
	public double getLowerPrice()
	{
		// Reads the last entry as the lowest price, under the same ordering; with a single entry
		// the upper and lower prices are equal.
		return prices == null || prices.isEmpty() ? 0 : prices.get(prices.size() - 1).getPriceValue();
	}
	
	/** 
	 * isAdvance
	 * @return
	 */
	public boolean isAdvance() {
		// flag defaults to FLAG_SIMPLE, so a new item is not advanced and its stock comes from the
		// stock field.
		return this.flag != FLAG_SIMPLE;
	}

	/** 
	 * setAdvance
	 * @param isAdvance
	 */
	public void setAdvance(boolean isAdvance) {
		// Passing false always yields FLAG_SIMPLE, and true always yields FLAG_ADVANCE, never
		// FLAG_MALL.
		this.flag = isAdvance ? Goods.FLAG_ADVANCE : Goods.FLAG_SIMPLE;
	}

	public String getCustomerLevels() {
		return customerLevels;
	}

	public void setCustomerLevels(String customerLevels) {
		this.customerLevels = customerLevels;
	}


	public String getDefaultImage() {
		return defaultImage;
	}

	public int getFirstCateId() {
		return firstCateId;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public ArrayList<GoodsImage> getImages() {
		return images;
	}

	public String getOffShelvesTime() {
		return offShelvesTime;
	}

	public ArrayList<PriceRange> getPrices() {
		return prices;
	}

	public int getSecondCateId() {
		return secondCateId;
	}

	public ArrayList<ColorSpec> getSpecs() {
		return specs;
	}

	public int getStatus() {
		return status;
	}

	public int getStock() {
		return stock;
	}

	public int getUnit() {
		// The fallback of 1 matches the field's default "1", so a missing or bad value reads the
		// same as the default unit.
		int unit = 1;
		try {
			// A non-numeric string such as "box" or a null field makes parseInt throw, and the
			// catch leaves the result at 1.
			unit = Integer.parseInt(this.unit);
		}
		catch (Exception e) {}
		return unit;
	}

	public String getUnitName() {
		return unitName;
	}

	public float getWeight()
	{
		// The fallback of 0 covers a null weight, for which parseFloat throws, as well as text
		// such as "abc".
		float weight = 0;
		try {
			weight = Float.parseFloat(this.weight);
		}
		catch (Exception e) {}
		return weight;
	}

	public void setDefaultImage(String defaultImage) {
		this.defaultImage = defaultImage;
	}

	public void setFirstCateId(int firstCateId) {
		this.firstCateId = firstCateId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}


	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setImages(ArrayList<GoodsImage> images) {
		this.images = images;
	}

	public void setOffShelvesTime(String timeline) {
		this.offShelvesTime = timeline;
	}

	public void setPrices(ArrayList<PriceRange> prices) {
		this.prices = prices;
	}

	public void setSecondCateId(int secondCateId) {
		this.secondCateId = secondCateId;
	}

	
	
	public void setSpecs(ArrayList<ColorSpec> specs) {
		this.specs = specs;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setUnit(int unit) {
		this.unit = String.valueOf(unit);
	}


	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setWeight(float weight) {
		// Stores the float as text: 2.5f is written as "2.5", and getWeight parses it back.
		this.weight = String.valueOf(weight);
	}

	public long getOffShelvesTimestamp() {
		return offShelvesTimestamp;
	}

	public void setOffShelvesTimestamp(long offShelvesTimestamp) {
		this.offShelvesTimestamp = offShelvesTimestamp;
	}

	/**
	 * 返回商品总库存，高级商品按各规格库存累加
	 * @return
	 */
	public int getGoodStock() {
		int stock;
		// For simple goods the stock field is returned as is; there, 0 can still mean in stock, so
		// status must be checked as well.
		if (!isAdvance()) {
			stock = this.stock;
		} else {
			stock = 0;
			// Sums the stock of every size under every color; specs and each color's SKU list must
			// be non-null here, or the loop throws.
			for (ColorSpec color : specs) {
				for (SizeSpec size : color.getSkus()) {
					stock += size.getStock();
				}
			}
		}
		return stock;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getGoodsLink() {
		return goodsLink;
	}

	public void setGoodsLink(String goodsLink) {
		this.goodsLink = goodsLink;
	}

	

}
