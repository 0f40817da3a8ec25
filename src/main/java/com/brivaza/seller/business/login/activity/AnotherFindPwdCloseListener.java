/*
 * Click listener that closes the AnotherFindPwd screen it was built with by calling finish() on
 * it.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

class AnotherFindPwdCloseListener implements View.OnClickListener {
    final AnotherFindPwd activity;

    AnotherFindPwdCloseListener(AnotherFindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
