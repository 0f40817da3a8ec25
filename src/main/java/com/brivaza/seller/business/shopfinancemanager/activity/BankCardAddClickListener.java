/*
 * Click handler that passes any click on its view to BankCardAddActivity.requestCertificate,
 * whichever view was clicked.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class BankCardAddClickListener implements View.OnClickListener {
    final BankCardAddActivity activity;

    BankCardAddClickListener(BankCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCertificate();
    }
}
