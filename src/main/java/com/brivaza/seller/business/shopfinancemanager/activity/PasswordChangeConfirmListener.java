/*
 * Click handler that passes any click on its view to PasswordChangeActivity.submitNewPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordChangeConfirmListener implements View.OnClickListener {
    final PasswordChangeActivity activity;

    PasswordChangeConfirmListener(PasswordChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
    }
}
