/*
 * Confirm-dialog listener for RadarScanActivity. Confirming opens RadarFirstPageActivity, cancels
 * the first fragment's timer and finishes the screen; cancelling does nothing. Unlike the direct
 * exit in BackClickListener, it leaves the static scan selection unchanged.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class ReturnToFirstPageCallback implements ConfirmListener {
    final RadarScanActivity activity;

    ReturnToFirstPageCallback(RadarScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        activity.startActivity(new Intent(activity.getApplicationContext(), RadarFirstPageActivity.class));
        activity.firstFragment.cancelTimer();
        activity.finish();
    }
}
