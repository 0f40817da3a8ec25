/*
 * Warns with a toast while a custom colour name exceeds 18 weighted units, where counts[0]
 * characters weigh 2 and counts[1] characters weigh 1.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.framework.util.TextChangedCallback;
import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;

/**
 * 自定义颜色输入：超过长度(汉字算2，其他算1，共18)时提示
 */
class ColorInputWatcher implements TextChangedCallback {

    final ChooseColorActivity activity;

    ColorInputWatcher(ChooseColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // No character weighs more than 2, so 9 characters total at most 18 and cannot exceed the
        // limit.
        if (text.length() > 9) {
            int[] counts = TextLengthUtil.countChars(text.toString().trim());
            // Ten 2-unit characters give 20 and warn, ten 1-unit ones give 10 and do not; the text
            // is never cut.
            if ((counts[0] * 2) + counts[1] > 18) {
                activity.showToastResource(R.string.upload_input_surpass);
            }
        }
    }
}
