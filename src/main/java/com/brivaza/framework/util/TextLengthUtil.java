/*
 * Input helpers for edit fields: counting CJK ideographs apart from other characters, relaying
 * text changes to a TextChangedCallback, and capping a field's length with a toast whenever input
 * is cut off. The cap counts characters one by one; the ideograph count is separate and is not
 * used by it.
 */
package com.brivaza.framework.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text length checks where Chinese characters weigh more than others.
 */
public class TextLengthUtil {

    /** {Chinese characters, other characters} in the text. */
    public static int[] countChars(String text) {
        int chinese = 0;
        int other = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // U+4E00 to U+9FA5 is the core CJK ideograph block; Chinese punctuation and rarer
            // ideographs outside it count as other.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                chinese++;
            } else {
                other++;
            }
        }
        return new int[]{chinese, other};
    }

    /**
     * Only onTextChanged is forwarded; the before and after hooks are left empty.
     */
    public static void addWatcher(EditText editText, final TextChangedCallback callback) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                callback.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Lets the field hold at most maxLength characters; input cut off is told with a toast. */
    public static void limitLength(EditText editText, final Context context, final int maxLength) {
        InputFilterHelper.addFilter(editText, new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the edit fits whole, otherwise the part that fits
                // or "". With maxLength 10 and 9 characters present, pasting "abc" keeps "a" and
                // shows the toast.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    ToastUtil.show(context, "最多输入" + maxLength + "个字");
                }
                return result;
            }
        });
    }
}
