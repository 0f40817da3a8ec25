package com.brivaza.seller.business.shopmanager.adapter;

import android.view.View;

import com.brivaza.seller.model.shop.ReputationComment;

/**
 * Callback of onItemAction
 * 
 */
public interface ReputationItemListener {

    /**
     * When certain action performed on a comment item
     * 
     * @param pos Position of the item
     * @param comment The comment at that position
     * @param action 1 for the edit icon, 2 for the rating bar, 4 for a long click on the reply
     * @param view View which causes this action.
     */
    public void onItemAction(int pos, ReputationComment comment, int action, View view);
}
