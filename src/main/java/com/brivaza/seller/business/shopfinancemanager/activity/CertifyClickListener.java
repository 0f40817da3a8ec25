/*
 * Click handler on BankCardAddActivity that sends the seller to certification using the Intent
 * built by the activity's certificate, then closes the add screen.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Go-to-certify button: opens the screen the certificate picks.
 */
class CertifyClickListener implements View.OnClickListener{
    final BankCardAddActivity activity;

    CertifyClickListener(BankCardAddActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(activity.certificate.getIntent(activity));
        // Starts whatever intent the certificate picks, then finishes, so back skips this screen.
        activity.finish();
    }
};
