/*
 * Gson model for visitor statistics: a total count kept as a string, plus a list of per-time
 * entries mapped from "list".
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VisitoeData {
    @SerializedName("count")
    private String count;
    @SerializedName("list")
    private ArrayList<VisitoeData$VisitoreList> list;

    public String getCount() {
        return count;
    }

    public ArrayList<VisitoeData$VisitoreList> getList() {
        return list;
    }
}
