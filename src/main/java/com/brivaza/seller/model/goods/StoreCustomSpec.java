/*
 * A color list and a size list of strings, each null until set and only read or replaced as a
 * whole.
 */
package com.brivaza.seller.model.goods;

import java.util.ArrayList;

public class StoreCustomSpec {

    private ArrayList<String> color;

    private ArrayList<String> size;

    public ArrayList<String> getColor() {
        return color;
    }

    public ArrayList<String> getSize() {
        return size;
    }

    public void setColor(ArrayList<String> color) {
        this.color = color;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }

}
