/*
 * Input filter that judges an edit by the whole text it would produce, not by the typed characters
 * alone, and either accepts the edit unchanged or drops it entirely.
 */
package com.brivaza.framework.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts an edit only when the whole resulting text matches the pattern (or is empty).
 */
public class NumericRegexFilter implements InputFilter {

    private final Pattern pattern;

    public NumericRegexFilter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the field's future text by putting the new characters in place of dstart..dend;
        // for example, typing "3" at the end of "12" gives "123".
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
                .toString();
        // Returning null keeps the edit as typed and "" cancels it, so clearing the field is
        // always allowed.
        if (result.length() == 0 || pattern.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}
