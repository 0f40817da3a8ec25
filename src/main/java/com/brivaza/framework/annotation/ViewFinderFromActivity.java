/*
 * ViewFinder backed by an Activity: lookups search the activity's window content, and the activity
 * itself is the Context.
 */
package com.brivaza.framework.annotation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class ViewFinderFromActivity implements ViewFinder {

    private Activity activity;

    public ViewFinderFromActivity(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public View findView(int resId) {
        return activity.findViewById(resId);
    }
}
