/*
 * One visitor entry: a time string and a count read from the JSON key "data" into todayBrowse,
 * both kept as strings.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

public final class VisitoeData$VisitoreList {
    @SerializedName("time")
    private String time;
    @SerializedName("data")
    private String todayBrowse;//今日浏览


    public String getTime() {
        return time;
    }

    public String getTodayBrowse() {
        return this.todayBrowse;
    }
}
