/*
 * One quantity tier of a product's tiered pricing, filled by Gson from the keys priceId, price,
 * lowerLimit and upperLimit. getPrivce turns the two limits into display text.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订货量
 */
public final class GoodsDetail$BookGoods implements Serializable {
    private static final long serialVersionUID = 7873514744296094236L;

    @SerializedName("priceId")
    private String priceId;

    @SerializedName("price")
    private String price;

    @SerializedName("lowerLimit")
    private int lowerLimit;

    @SerializedName("upperLimit")
    private int upperLimit;

    public int getLowerLimit() {
        return lowerLimit;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceId() {
        return priceId;
    }

    /**
     * 获取订购订购量区间值，格式是&gt;=100 60-99
     */
    public String getPrivce(String s) {
        // An upperLimit of 0 marks the open top tier, so only the lower bound is shown: lowerLimit
        // 100 with upperLimit 0 gives ">=100". Any other upperLimit, negative included, takes the
        // range branch, so 60 and 99 give "60-99".
        if (0 == this.upperLimit) {
            return ">=" + lowerLimit;
        }
        else {
            return lowerLimit + "-" + upperLimit;
        }
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
