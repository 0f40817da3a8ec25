/*
 * Click listener that finishes the StoreVerifyUnPassActivity it was built with, closing that
 * screen on click.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

class StoreVerifyUnPassCloseListener implements View.OnClickListener {
    final StoreVerifyUnPassActivity activity;

    StoreVerifyUnPassCloseListener(StoreVerifyUnPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
