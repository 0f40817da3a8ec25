/*
 * Holds two bank card lists, read from the upUse and underUse JSON keys. A getter returns null
 * when its key was absent.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 银行卡信息列表
 */
public class BankList {

    @SerializedName("upUse")
    private ArrayList<BankCardInfo> list1;

    @SerializedName("underUse")
    private ArrayList<BankCardInfo> list2;

    public ArrayList<BankCardInfo> getList1() {
        return list1;
    }

    public ArrayList<BankCardInfo> getList2() {
        return list2;
    }

}
