/*
 * Gson model of a response holding a result code, a count and a list of OffMessage entries. It has
 * getters only, and messages is null when the JSON has no messages key.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OffMessageResp implements Serializable
{
    @SerializedName("result")
    private int result;

    @SerializedName("count")
    private int count;

    @SerializedName("messages")
    private ArrayList<OffMessageResp$OffMessage> messages;

    public int getCount() {
        return count;
    }

    public ArrayList<OffMessageResp$OffMessage> getMessages() {
        return messages;
    }

    public int getResult() {
        return result;
    }

    private static final long serialVersionUID = 1L;
}
