/*
 * Calls checkNumberLength of GoodsFastUploadActivity with an empty second argument once the text
 * exceeds 15 characters; shorter text is never checked.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.framework.util.TextChangedCallback;

/**
 * Package-private text change callback of GoodsFastUploadActivity that checks
 * input longer than 15 characters.
 */
class TitleLengthWatcher implements TextChangedCallback {

    final GoodsFastUploadActivity activity;

    TitleLengthWatcher(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // At 16 characters the check runs; at 15 it does not.
        if (charSequence.length() > 15) {
            activity.checkNumberLength(charSequence, "");
        }
    }
}
