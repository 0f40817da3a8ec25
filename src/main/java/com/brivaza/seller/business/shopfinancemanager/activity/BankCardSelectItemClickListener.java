/*
 * Passes the tapped row's position to the activity's returnSelectedIndex. BankCardSelectAdapter
 * binds that same index into bankCards.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.widget.AdapterView;

class BankCardSelectItemClickListener implements AdapterView.OnItemClickListener{
    final BankCardSelectActivity activity;

    BankCardSelectItemClickListener(BankCardSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.returnSelectedIndex(position);
    }
};
