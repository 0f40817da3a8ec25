/*
 * Gson-mapped request body that carries a uid and a device code. The one-argument constructor
 * fixes the device at 3, the same value that ReceiveMessageNotifyReq sends.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

public class OffMessageReq
{
    @SerializedName("device")
    private int device;

    @SerializedName("uid")
    private String uid;

    public OffMessageReq()
    {
    }

    public OffMessageReq(String uid) {
        this.device = 3;
        this.uid = uid;
    }

    public int getDevice() {
        return device;
    }

    public String getUid() {
        return uid;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
