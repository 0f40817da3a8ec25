/*
 * Opens BankCardDetailActivity for a tapped bank card row and passes it the card found at that
 * row's position in activity.indexData.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final ShopFinanceActivity activity;

    BankCardItemClickListener(ShopFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BankCardDetailActivity.class);
        // The cast requires the card objects to be Serializable, and row positions must match the
        // order of the card list.
        intent.putExtra("bankcard", (Serializable) activity.indexData.getBankCards().get(position));
        // Only the card at index 0 also carries the default-card flag.
        if (position == 0) {
            intent.putExtra("default_bankcard", true);
        }
        activity.startActivity(intent);
    }
}
