/*
 * Receives the same four arguments as TextWatcher.onTextChanged, relayed by
 * TextLengthUtil.addWatcher.
 */
package com.brivaza.framework.util;

/**
 * Told of each change of a field's text.
 */
public interface TextChangedCallback {

    void onTextChanged(CharSequence text, int start, int before, int count);
}
