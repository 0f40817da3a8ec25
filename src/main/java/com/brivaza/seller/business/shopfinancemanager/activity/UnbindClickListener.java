/*
 * Sends the card unbind request on click by calling the activity's submitUnbind.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class UnbindClickListener implements View.OnClickListener{
    final BankCardUnbindActivity activity;

    UnbindClickListener(BankCardUnbindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitUnbind();
    }
};
