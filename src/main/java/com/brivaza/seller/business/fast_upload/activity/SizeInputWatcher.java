package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.framework.util.TextChangedCallback;
import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;

/**
 * Package-private text watcher attached to the size input of ChooseSizeActivity.
 * Warns the user when the input exceeds the allowed length threshold.
 */
class SizeInputWatcher implements TextChangedCallback {

    final ChooseSizeActivity activity;

    SizeInputWatcher(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Inputs of nine characters or fewer are never checked. The length is measured before
        // trimming, but the weight is measured after it.
        if (text.length() > 9) {
            String trimmed = text.toString().trim();
            int[] counts = TextLengthUtil.countChars(trimmed);
            // This only warns. The input is neither trimmed nor cut back.
            if ((counts[0] * 2) + counts[1] > 18) {
                activity.showToastResource(R.string.upload_input_surpass);
            }
        }
    }
}
