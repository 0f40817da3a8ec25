/*
 * Every touch event, whether down, move or up, calls showStoreStateDialog and is consumed, so the
 * view's own touch handling is skipped.
 */
package com.brivaza.seller.business.worktable;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {

    final WorkTableFragment2 fragment;

    TouchListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.showStoreStateDialog();
        return true;
    }
}
