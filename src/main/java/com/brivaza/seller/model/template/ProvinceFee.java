/*
 * Holds the first-item and next-item fees for one province as text, read from the "baseFee" and
 * "overFee" keys.
 */
package com.brivaza.seller.model.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 指定省份邮费
 */
public class ProvinceFee implements Serializable {

    private static final long serialVersionUID = -3956764033496729115L;

    @SerializedName("baseFee")
    private String firstWeight; //首件邮费

    @SerializedName("overFee")
    private String nextWeight; //续件邮费

    /**
     * There are no setters, so the values come only from deserialization and are null when the
     * keys are missing.
     */
    public String getFirstWeight() {
        return this.firstWeight;
    }

    public String getNextWeight() {
        return this.nextWeight;
    }
}
