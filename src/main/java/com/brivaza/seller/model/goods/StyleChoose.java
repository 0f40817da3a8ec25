/*
 * A style name with its list of child strings; both start null and are only set or read as a
 * whole.
 */
package com.brivaza.seller.model.goods;

import java.util.ArrayList;

public class StyleChoose {

    private ArrayList<String> childList;

    private String styleName;

    public ArrayList<String> getChildList() {
        return childList;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setChildList(ArrayList<String> childList) {
        this.childList = childList;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

}
