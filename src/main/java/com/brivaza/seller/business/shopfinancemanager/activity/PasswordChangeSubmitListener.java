/*
 * Click handler that passes any click on its view to PasswordChangeActivity.checkOldPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordChangeSubmitListener implements View.OnClickListener {
    final PasswordChangeActivity activity;

    PasswordChangeSubmitListener(PasswordChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkOldPassword();
    }
}
