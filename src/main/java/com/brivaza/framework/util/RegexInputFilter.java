/*
 * Input filter that tests each typed character on its own against the pattern and drops the ones
 * that fail, so the pattern should describe a single character.
 */
package com.brivaza.framework.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps only the typed characters that each match the pattern.
 */
public class RegexInputFilter implements InputFilter {

    private final Pattern pattern;

    public RegexInputFilter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept stays null while every character so far matches; at the first failure it is seeded
        // with the matching prefix, and after that only matching characters are added. With
        // pattern "[0-9]" and input "1a2", kept becomes "1" at 'a' and ends as "12".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean match = pattern.matcher(String.valueOf(c)).matches();
            if (!match && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (match && kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept;
    }
}
