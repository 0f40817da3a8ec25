/*
 * Passes a click to confirmExit of the hosting GoodsFastUploadActivity; what confirming and
 * exiting involve is decided there.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

/**
 * Package-private click listener hosted by GoodsFastUploadActivity.
 */
class SubmitClickListener implements View.OnClickListener {

    final GoodsFastUploadActivity activity;

    SubmitClickListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmExit();
    }
}
