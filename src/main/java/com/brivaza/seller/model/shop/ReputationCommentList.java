/*
 * Pairs a count read from myStoreTotalAccess with a comment list read from assessInfo. The list is
 * null when that key is absent, and the count does not come from the list size.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 评价列表
 */
public class ReputationCommentList {

    @SerializedName("myStoreTotalAccess")
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    @SerializedName("assessInfo")
    private ArrayList<ReputationComment> comments;

    public ArrayList<ReputationComment> getComments() {
        return comments;
    }

}
