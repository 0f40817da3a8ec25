/*
 * Back handler on the scan guide screen. It opens ScanQRCodeActivity and finishes the guide, so
 * the guide is not left on the back stack.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

class ScanQRCodeBackClickListener implements View.OnClickListener {
    final ScanQRCodeGuideActivity activity;
    ScanQRCodeBackClickListener(ScanQRCodeGuideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,ScanQRCodeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
