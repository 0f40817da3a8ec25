/*
 * An Animation whose transform moves the view straight up in proportion to the interpolated time.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Bobs the view up by up to 6dp; with REVERSE repeat it floats up and down.
 */
public class LoadingAnimation extends Animation {

    /**
     * Read from the system density at construction: at density 2 the peak is 12px when
     * interpolatedTime reaches 1, and 6px halfway.
     */
    private final float distance = 6 * Resources.getSystem().getDisplayMetrics().density;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setTranslate(0, -distance * interpolatedTime);
    }
}
