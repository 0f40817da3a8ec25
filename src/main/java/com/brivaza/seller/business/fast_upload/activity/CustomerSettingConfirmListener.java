package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.view.View;

/**
 * Package-private confirm-button listener that returns the customer visibility
 * permission bundle to the caller activity.
 */
class CustomerSettingConfirmListener implements View.OnClickListener {

    final CustomerVisibleSettingActivity activity;

    CustomerSettingConfirmListener(CustomerVisibleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The launching intent is reused, so the caller gets its own extras back plus the
        // permission bundle.
        Intent result = activity.getIntent();
        result.putExtras(activity.buildPermissionBundle());
        // The caller must check for result code 54.
        activity.activity.setResult(54, result);
        activity.activity.finish();
    }
}
