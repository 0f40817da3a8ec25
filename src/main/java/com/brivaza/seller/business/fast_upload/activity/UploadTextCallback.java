package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.sellerbuyer.util.TextChangeListener;

/**
 * Package-private text-change listener hosted by GoodsFastUploadActivity.
 */
class UploadTextCallback implements TextChangeListener {

    final GoodsFastUploadActivity activity;

    UploadTextCallback(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * The typed weight is checked against the category's largest weight as it changes.
     */
    @Override
    public void onTextChanged(String text) {
        activity.checkWeight(text);
    }
}
