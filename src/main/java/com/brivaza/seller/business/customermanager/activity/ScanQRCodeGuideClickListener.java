/*
 * Opens the scan guide screen and finishes the scan screen. The guide's back handler restarts
 * ScanQRCodeActivity, so the user moves between the two screens without stacking them.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class ScanQRCodeGuideClickListener implements View.OnClickListener {
    final ScanQRCodeActivity activity;
    ScanQRCodeGuideClickListener(ScanQRCodeActivity activity) {
        this.activity= activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScanQRCodeGuideActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
