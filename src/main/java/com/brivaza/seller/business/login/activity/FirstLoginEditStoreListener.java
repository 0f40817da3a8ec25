/*
 * Click listener for QQFirstLoginSuccessActivity that opens EditStoreInfoActivity and finishes the
 * current screen, so going back does not return to it.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.view.View;

class FirstLoginEditStoreListener implements View.OnClickListener {
    final QQFirstLoginSuccessActivity activity;

    FirstLoginEditStoreListener(QQFirstLoginSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, EditStoreInfoActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
