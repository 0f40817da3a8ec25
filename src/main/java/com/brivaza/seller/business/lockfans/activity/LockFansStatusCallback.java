/*
 * Handles the server's reply about the lock-fans status. An error reply or the string "false"
 * shows the import failure. "true" marks counting as done, repeats the import count through
 * updateImportProgress when the import has already finished, and sends the lock-fans broadcast.
 * Any other string is ignored.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class LockFansStatusCallback implements ResponseCallback<String> {
    final LockFansActivity activity;

    LockFansStatusCallback(LockFansActivity activity) {
        this.activity = activity;
    }

    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            this.activity.showImportFailed();
            return;
        }
        String status = result.getData();
        // getData() is compared only against "true" and "false"; other values fall through with no
        // effect.
        if (status.equals("true")) {
            this.activity.countDone = true;
            Integer count = Integer.valueOf(this.activity.importCount);
            // The saved importCount is replayed only when importDone is already set. Both flags
            // must be true for the final progress update to happen from this callback.
            if (this.activity.importDone)
                this.activity.updateImportProgress(count);
            this.activity.sendBroadcast(new Intent("com.brivaza.seller.action.lock.fans"));
            return;
        }
        if (status.equals("false")) {
            this.activity.showImportFailed();
            return;
        }
    }
}
