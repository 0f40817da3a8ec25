/*
 * Handles the find-password account lookup started from WriteAccountActivity. It closes the
 * progress dialog and toasts API error messages, while other errors pass without a message. On
 * success it stores the FindPasswordInfo on the activity and opens CheckIdentityActivity for a
 * result.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivaza.seller.model.login.FindPasswordInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FindPasswordCallback implements ResponseCallback<FindPasswordInfo> {
    final WriteAccountActivity activity;

    FindPasswordCallback(WriteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<FindPasswordInfo> result) {
        activity.progressDialog.cancel();

        if (result.hasError()) {
            if (result.isApiError())
                activity.showLongToast(result.getErrorMessage());
        } else {
            activity.findPasswordInfo = result.getData();
            Intent intent = new Intent();
            intent.setClass(activity, CheckIdentityActivity.class);
            Bundle bundle = new Bundle();
            // The info travels as a Serializable under the key "find_password_info", so the next
            // screen must read it with that same key.
            bundle.putSerializable("find_password_info", activity.findPasswordInfo);
            intent.putExtras(bundle);
            // Request code 103 is the value a result handler has to compare against to recognise
            // the reply from CheckIdentityActivity.
            activity.startActivityForResult(intent, 103);

        }
    }
}
