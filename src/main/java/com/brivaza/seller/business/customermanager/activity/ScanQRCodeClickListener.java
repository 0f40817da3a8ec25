/*
 * Opens the album picker from the scan screen with ALBUM_REQUEST_CODE, so the picked image returns
 * to the activity's result handling under that code.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.framework.util.ApkIntents;

class ScanQRCodeClickListener implements View.OnClickListener {
    final ScanQRCodeActivity activity;
    ScanQRCodeClickListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ApkIntents.createAlbumIntent(), ScanQRCodeActivity.ALBUM_REQUEST_CODE);
    }
}
