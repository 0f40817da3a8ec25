/*
 * Serializable goods record used for sharing: id, name, number, default image, image list, price
 * tiers, three separate price strings and a copy link, each with a plain getter and setter. Gson
 * annotations map the JSON keys "ImageLists" and "goodsPrice" onto images and prices. Every other
 * field uses its own name as its key.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareGoods implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key matches the field name, so the annotation only pins the JSON key; renaming the field
     * will not change the key.
     */
    @SerializedName("copyGoodsLink")
    private String copyGoodsLink;

    private String dabaoPrice;

    private String defaultImage;

    private String goodsId;

    /**
     * goodsName and goodsNumber default to empty strings, so they stay non-null when the JSON
     * lacks the key. An explicit JSON null or a setter call can still make them null.
     */
    private String goodsName = "";

    private String goodsNumber = "";

    /**
     * Capital "I" in the key; a lowercase key would leave images null.
     */
    @SerializedName("ImageLists")
    private ArrayList<GoodsImage> images;

    private String nahuoPrice;

    /**
     * Tier list arrives under "goodsPrice", not "prices".
     */
    @SerializedName("goodsPrice")
    private ArrayList<PriceRange> prices;

    private String sanpiPrice;

    public String getCopyGoodsLink() {
        return copyGoodsLink;
    }

    public String getDabaoPrice() {
        return dabaoPrice;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public String getGoodsId() {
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

    public String getNahuoPrice() {
        return nahuoPrice;
    }

    public ArrayList<PriceRange> getPrices() {
        return prices;
    }

    public String getSanpiPrice() {
        return sanpiPrice;
    }

    public void setCopyGoodsLink(String copyGoodsLink) {
        this.copyGoodsLink = copyGoodsLink;
    }

    public void setDabaoPrice(String dabaoPrice) {
        this.dabaoPrice = dabaoPrice;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setGoodsId(String goodsId) {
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

    public void setNahuoPrice(String nahuoPrice) {
        this.nahuoPrice = nahuoPrice;
    }

    public void setPrices(ArrayList<PriceRange> prices) {
        this.prices = prices;
    }

    public void setSanpiPrice(String sanpiPrice) {
        this.sanpiPrice = sanpiPrice;
    }

}
