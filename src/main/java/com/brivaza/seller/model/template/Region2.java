/*
 * Models a named region that contains a list of provinces, plus a flag telling whether the region
 * is selected when several regions are shown.
 */
package com.brivaza.seller.model.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 邮寄区域列表
 *
 */
public class Region2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null; the getter returns it without a fallback.
     */
    @SerializedName("provinceLists")
    private ArrayList<Province> provinceLists; //省份列表

    @SerializedName("regionName")
    private String regionName; //地区名字

    /**
     * Not annotated, so it is false unless set or present under the key "selected".
     */
    private boolean selected; //多个地区时每个地区是否被选中

    public ArrayList<Province> getProvinceLists() {
        return this.provinceLists;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setProvinceLists(ArrayList<Province> provinceLists) {
        this.provinceLists = provinceLists;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
