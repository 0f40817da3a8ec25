/*
 * Click handler that passes any click on its view to PasswordSetupActivity.checkPassword.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class PasswordSetupSubmitListener implements View.OnClickListener {
    final PasswordSetupActivity activity;

    PasswordSetupSubmitListener(PasswordSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkPassword();
    }
}
