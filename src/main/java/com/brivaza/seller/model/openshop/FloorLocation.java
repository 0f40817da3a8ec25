package com.brivaza.seller.model.openshop;

import com.google.gson.annotations.SerializedName;

/**
 * 市场楼层层级类
 * 
 * @filename FloorLocation.java
 */
public class FloorLocation {

    /**
     * 楼层　类似： "1楼"
     */
    @SerializedName("locationName")
    private String floorName;

    private String slid;

    /**
     * 返回楼层名称
     * 
     * @return 楼层名称
     */
    public String getFloorName() {
        return floorName;
    }

    /**
     * 返回层级唯一id
     * 
     * @return 层级id
     */
    public String getSlid() {
        return slid;
    }

    /**
     * 重写toString方法
     * 
     * @return 为空则情况返回空字符串
     */
    @Override
    public String toString() {
        // A null name gives "" instead of the text "null" when the object is shown as a string.
        return floorName == null ? "" : floorName;
    }

}
