/*
 * One business-model option with an id, a name and a selection flag. Only the flag has a setter;
 * the id and name keep 0 and "" unless filled another way.
 */
package com.brivaza.seller.model.shop;

/**
 * 经营模式
 */
public class BusinessModel {

    private int modelId = 0; // 经营模式ID
    private String modelName = ""; // 模式名称
    private boolean selected = false; // 是否选中

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

}
