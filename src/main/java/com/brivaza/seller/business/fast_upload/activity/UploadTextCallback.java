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
     * An empty string is forwarded too, so the category name can be cleared.
     */
    @Override
    public void onTextChanged(String str) {
        activity.setCategoryName(str);
    }
}
