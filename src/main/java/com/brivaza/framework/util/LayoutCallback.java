package com.brivaza.framework.util;

import android.view.View;

/**
 * Called after each layout of a view until it returns true.
 */
public abstract class LayoutCallback {

    /** @return true when done, so the callback is removed */
    public abstract boolean onLayout(View view);
}
