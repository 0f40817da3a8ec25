/*
 * An InputFilter that drops every inserted character not found in the chars string.
 */
package com.brivaza.framework.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the typed characters that appear in the given set.
 */
public class CharsetInputFilter implements InputFilter {

    private final String chars;

    public CharsetInputFilter(String chars) {
        this.chars = chars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = chars.indexOf(c) >= 0;
            // Under the InputFilter contract, returning null keeps the input unchanged. A builder
            // is made only at the first rejected character, seeded with the accepted prefix. With
            // digits allowed, typing "12a3" gives "123", and an all-rejected input gives empty
            // text.
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
