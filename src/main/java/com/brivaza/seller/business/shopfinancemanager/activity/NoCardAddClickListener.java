/*
 * Moves from the no-card withdrawal screen to adding a bank card. The current screen is finished
 * so that going back skips it.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.view.View;

class NoCardAddClickListener implements View.OnClickListener{
    final WithdrawNoCardActivity activity;

    NoCardAddClickListener(WithdrawNoCardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BankCardAddActivity.class));
        activity.finish();
    }
};
