/*
 * One quantity tier with its price, built from a lower bound and a price text. The price can be
 * set from text or from a double and read back as a double.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PriceRange implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose(serialize = false)
    private String priceId;				//	订购量ID

    @Expose(serialize = false)
    private int upperLimit;		 		//价格区间上限

    private int lowerLimit; 			//价格区间下限

    private String price;				//价格

    /**
     * priceId stays null and upperLimit stays 0 until their setters are called.
     */
    public PriceRange(int lowerLimit, String price) {
        super();
        this.lowerLimit = lowerLimit;
        this.price = price;
    }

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
     * 获取价格double
     * @return  double类型的价格数据 ,防止异常采用直接返回0的策略
     */
    public double getPriceValue() {
        double priceValue = 0;
        try {
            // Null or non-numeric text falls back to 0: "12.5" gives 12.5 and "abc" gives 0.
            priceValue = Double.parseDouble(price);
        } catch (Exception e) {
        }
        return priceValue;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public void setLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setPrice(double price) {
        // The double is stored as text through String.valueOf, so 10 becomes "10.0".
        this.price = String.valueOf(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
