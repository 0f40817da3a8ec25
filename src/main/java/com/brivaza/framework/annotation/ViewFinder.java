/*
 * Hides where views are looked up by ID and which Context supplies resources, so injection works
 * on an Activity or a View.
 */
package com.brivaza.framework.annotation;

import android.content.Context;
import android.view.View;

interface ViewFinder {
    View findView(int resId);
    Context getContext();
}
