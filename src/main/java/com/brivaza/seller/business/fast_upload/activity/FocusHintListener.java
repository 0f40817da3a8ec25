package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

/**
 * Package-private focus listener that shows a hint toast when the watched
 * field loses focus.
 */
class FocusHintListener implements View.OnFocusChangeListener {

    final GoodsFastUploadActivity activity;

    FocusHintListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Gaining focus does nothing. The toast is shown again on every blur, not only the first.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // only the blur event triggers the hint
        if (!hasFocus) {
            activity.showToast((CharSequence) "方便您店内开单！");
        }
    }
}
