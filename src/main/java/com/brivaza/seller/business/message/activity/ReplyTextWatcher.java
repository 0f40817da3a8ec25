/*
 * Updates the reply screen's counter after every edit, using the two colour values held by the
 * RespondMessageActivity. It only displays the count and never cuts the text.
 */
package com.brivaza.seller.business.message.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the reply counter ("n/500") up to date; it turns red once the 500-character limit is
 * passed.
 */
class ReplyTextWatcher implements TextWatcher {

    final RespondMessageActivity activity;

    ReplyTextWatcher(RespondMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        activity.countView.setText(length + "/500");
        // Exactly 500 characters keeps colorText3; 501 switches to colorRed.
        activity.countView.setTextColor(length > 500 ? activity.colorRed : activity.colorText3);
    }
}
