/*
 * A main category id and name; toString gives cateName, so lists that print items through toString
 * show the name.
 */
package com.brivaza.seller.model.shop;

/**
 * 店铺主营类目
 */
public class ShopCategory {

    private String cateId = "";
    private String cateName = "";

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    @Override
    public String toString() {
        return cateName;
    }
}
