/*
 * A region id with its name; toString returns the name, so any adapter that prints items through
 * toString shows it directly.
 */
package com.brivaza.seller.model.shop;

/**
 * 地区（省/市/区）
 */
public class RegionInfo {

    private int id;
    private String name = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
