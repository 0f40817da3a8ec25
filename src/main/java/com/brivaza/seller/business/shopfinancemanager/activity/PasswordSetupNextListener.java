/*
 * Click handler that passes any click on its view to PasswordSetupActivity.submitPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordSetupNextListener implements View.OnClickListener {
    final PasswordSetupActivity activity;

    PasswordSetupNextListener(PasswordSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
