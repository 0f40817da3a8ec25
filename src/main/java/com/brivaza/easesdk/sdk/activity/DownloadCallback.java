/*
 * Receives the SDK's download callbacks and wraps each in a Runnable passed to runOnUiThread, so
 * the dialog and image views are only touched on the main thread.
 */
package com.brivaza.easesdk.sdk.activity;

import com.brivaza.easesdk.EaseStrings;
import com.hyphenate.EMCallBack;

/**
 * Follows the download of a big image into tempPath and hands each step to the viewer on its main
 * thread: progress into the wait dialog, the picture on success, the default image on failure.
 */
class DownloadCallback implements EMCallBack {

    final EaseShowBigImageActivity activity;
    final String tempPath;

    DownloadCallback(EaseShowBigImageActivity activity, String tempPath) {
        this.activity = activity;
        this.tempPath = tempPath;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ImageLoadTask(this));
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new ImageFailTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
        // The prefix is read here and handed to the task along with the progress value.
        String prefix = activity.getString(EaseStrings.Download_the_pictures_new);
        activity.runOnUiThread(new DownloadProgressTask(this, prefix, progress));
    }
}
