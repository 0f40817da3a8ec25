/*
 * Relays download events to the force-upgrade screen. Progress moves the horizontal dialog,
 * success hands the downloaded file to installApk, and failure opens the retry dialog. Success,
 * failure and cancel each also close the progress dialog.
 */
package com.brivaza.seller.business.upgrade;

import android.app.ProgressDialog;

import com.brivaza.sellerbuyer.net.DownloadListener;

import java.io.File;

class DownloadCallback implements DownloadListener {

    final ForceUpgradeActivity activity;
    final ProgressDialog dialog;
    final File file;

    DownloadCallback(ForceUpgradeActivity activity, ProgressDialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int percent) {
        // The percent goes in unchanged because the dialog's max is set to 100 when it is created.
        this.dialog.setProgress(percent);
    }

    @Override
    public void onSuccess() {
        activity.installApk(file);
        dialog.cancel();
    }

    @Override
    public void onFailure() {
        activity.showRetryDialog();
        dialog.cancel();
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
