/*
 * Copies the remember-password check box state into LoginActivity.rememberPassword on every
 * change, so the activity reads the flag without asking the view.
 */
package com.brivaza.seller.business.login.activity;

import android.widget.CompoundButton;

class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    RememberPasswordCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isRemember) {
        activity.rememberPassword = isRemember;
    }

}
