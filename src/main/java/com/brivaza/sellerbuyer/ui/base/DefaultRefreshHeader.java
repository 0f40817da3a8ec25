/*
 * Maps the four header states to a hint text and a running or stopped bee animation, with each
 * state callback passing its own values to show.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * The app's pull-to-refresh header: the bee animation and a hint that follows the pull.
 */
class DefaultRefreshHeader extends PullRefreshHeader {

    DefaultRefreshHeader() {
        setLayoutResId(LayoutRes.pull_to_refresh_header);
    }

    private void show(View header, String hint, boolean running) {
        ((TextView) header.findViewById(ViewIds.pull_to_text)).setText(hint);
        // The image's drawable must be an AnimationDrawable or this cast throws; stop leaves the
        // animation on its current frame.
        AnimationDrawable bee = (AnimationDrawable) ((ImageView) header.findViewById(ViewIds.pull_to_bee)).getDrawable();
        // Only the refreshing state runs the animation; every other state stops it.
        if (running) {
            bee.start();
        } else {
            bee.stop();
        }
    }

    @Override
    public void onReset(View header) {
        show(header, "下拉刷新", false);
    }

    @Override
    public void onPullReady(View header) {
        show(header, "松开刷新", false);
    }

    @Override
    public void onReleaseReady(View header) {
        show(header, "下拉刷新", false);
    }

    @Override
    public void onRefreshing(View header) {
        show(header, "正在刷新...", true);
    }
}
