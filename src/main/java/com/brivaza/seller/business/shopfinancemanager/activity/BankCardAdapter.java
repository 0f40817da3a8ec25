/*
 * Adapter over the bank cards in ShopFinanceActivity.indexData. The list is read from the activity
 * on every call rather than copied, and each row view comes from
 * ShopFinanceActivity.getBankCardView.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lists the bank cards of the finance index data, each row drawn by
 * ShopFinanceActivity.getBankCardView. Empty until the index data has loaded.
 */
class BankCardAdapter extends BaseAdapter {
    final ShopFinanceActivity activity;

    BankCardAdapter(ShopFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null indexData or a null card list gives 0 rows. A list view then never asks getItem
        // or getView for a position.
        return activity.indexData == null || activity.indexData.getBankCards() == null
                ? 0 : activity.indexData.getBankCards().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.indexData.getBankCards().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a card's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return ShopFinanceActivity.getBankCardView(activity, convertView,
                activity.indexData.getBankCards().get(position));
    }
}
