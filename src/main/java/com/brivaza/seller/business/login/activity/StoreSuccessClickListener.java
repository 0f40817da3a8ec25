/*
 * Click listener for EditStoreSuccessActivity that returns RESULT_OK to the activity that started
 * it and closes the success screen.
 */
package com.brivaza.seller.business.login.activity;

import android.app.Activity;
import android.view.View;

/**
 * 完成
 */
class StoreSuccessClickListener implements View.OnClickListener {
    final EditStoreSuccessActivity activity;

    StoreSuccessClickListener(EditStoreSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish so it is delivered when the screen closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
