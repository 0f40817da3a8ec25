/*
 * One size entry with its stock count, built from a SizeStock by copying that stock's id into
 * sizeId and its name into size. stock and specId stay 0 until set.
 */
package com.brivaza.seller.model.goods;

import com.brivaza.seller.model.quickrelease.SizeStock;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SizeSpec implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only takes effect with a Gson built with excludeFieldsWithoutExposeAnnotation, and such a
     * Gson would also skip every unannotated field here. A default Gson ignores it and writes
     * specId like the rest.
     */
    @Expose(serialize = false)
    private int specId;

    private int stock;

    private int sizeId;

    private String size;

    public SizeSpec(SizeStock stock) {
        this.sizeId = stock.getId();
        this.size = stock.getName();
    }

    public String getSize() {
        return size;
    }

    public int getSizeId() {
        return sizeId;
    }

    public int getSpecId() {
        return specId;
    }

    public int getStock() {
        return stock;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

}
