/*
 * Caps the feedback text at 240 characters and keeps the activity's counter label, counter color,
 * hasText flag and send button in step with each edit. Only afterTextChanged does any work.
 */
package com.brivaza.seller.business.feedback.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivaza.framework.util.LogUtil;

class ContentWatcher implements TextWatcher {
    final FeedbackActivity activity;

    ContentWatcher(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String charSequence = s.toString();
        int length = charSequence.length();
        LogUtil.log("test", "text length :" + length);
        // At exactly 240 characters the replace removes nothing but the counter still turns to the
        // error color. With 250 characters, positions 240 to 250 are cut and the label reads
        // 240/240.
        if (length >= 240) {
            s.replace(240, length, "");
            activity.countText.setTextColor(activity.errorColor);
            length = 240;
        } else {
            activity.countText.setTextColor(activity.normalColor);
        }
        activity.hasText = length > 0;
        activity.updateSendButton();
        activity.countText.setText(length + "/240");
    }
}
