package com.brivaza.seller.model.template;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 邮寄大区：区名与其下的省份，selected 记录界面上的选中
 */
public class Region implements Serializable {

    private static final long serialVersionUID = 1L;

    private String regionName = "";
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private boolean selected;

    public String getRegionName() {
        return regionName;
    }

    public String getName() {
        return regionName;
    }

    public ArrayList<Province> getProvinces() {
        return provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setProvinces(ArrayList<Province> provinces) {
        this.provinces = provinces;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
