/*
 * Click handler that passes any click on its view to PasswordVerifyActivity.submitPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordVerifyClickListener implements View.OnClickListener {
    final PasswordVerifyActivity activity;

    PasswordVerifyClickListener(PasswordVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
