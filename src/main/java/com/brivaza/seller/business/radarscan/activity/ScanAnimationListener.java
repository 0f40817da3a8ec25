/*
 * Reacts to the end of RadarScan1Activity's animations by identity. When loadingAnimation ends,
 * the scanning state is cleared. When slideOutAnimation ends, mainPageLayout is moved one screen
 * width to the left through a negative left margin. Any other animation, and all start and repeat
 * events, are ignored.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.view.animation.Animation;

import com.brivaza.framework.util.DensityUtil2;

class ScanAnimationListener implements android.view.animation.Animation.AnimationListener {
    final RadarScan1Activity activity;

    ScanAnimationListener(RadarScan1Activity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        if (activity.loadingAnimation == animation) {
            activity.isScanning = false;
            activity.setScanning(false);
        } else
        if (activity.slideOutAnimation == animation) {
            RadarScan1Activity.setViewLeftMargin(activity.mainPageLayout, -DensityUtil2.getScreenWidth(activity));
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
