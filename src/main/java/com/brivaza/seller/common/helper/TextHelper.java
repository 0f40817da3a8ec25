/*
 * Small text utilities for styled labels and input fields.
 */
package com.brivaza.seller.common.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class TextHelper {
    public static SpannedString buildSmallSpanned(String content) {
        SpannableString spannableString = new SpannableString(content);
        // The true flag makes 14 a dip size, so the whole string renders at 14dp regardless of the
        // view's text size.
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(spanSize, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(spannableString);
    }

    public static String getTrimmedText(EditText editText) {
        // Leading and trailing whitespace is removed, so "  ab " yields "ab".
        return editText.getText().toString().trim();
    }
}
