/*
 * ViewFinder backed by a root View, as in a Fragment: lookups search only that view's subtree, and
 * the Context is the view's own.
 */
package com.brivaza.framework.annotation;

import android.content.Context;
import android.view.View;

class ViewFinderFromView implements ViewFinder {

    private View view;

    public ViewFinderFromView(View view) {
        this.view = view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public View findView(int resId) {
        return view.findViewById(resId);
    }
}
