/*
 * Appends one InputFilter to an EditText's existing filters.
 */
package com.brivaza.framework.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Adds input filters to a field, after the ones it already has.
 */
public class InputFilterHelper {

    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // setFilters replaces the whole array, so the old filters are copied first, keeping limits
        // such as a maximum length. The new filter runs last.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
