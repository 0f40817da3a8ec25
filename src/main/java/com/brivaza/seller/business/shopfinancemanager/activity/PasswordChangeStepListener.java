/*
 * Click handler that passes any click on its view to PasswordChangeActivity.checkNewPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordChangeStepListener implements View.OnClickListener {
    final PasswordChangeActivity activity;

    PasswordChangeStepListener(PasswordChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkNewPassword();
    }
}
