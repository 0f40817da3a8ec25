/*
 * Pauses owner's auto scroll on every touch action except ACTION_UP, which restarts it. Returning
 * false leaves the event to the pager.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.MotionEvent;
import android.view.View;

/**
* 图片循环触摸监听器
*/
class ImageCycleTouchListener implements View.OnTouchListener {
    final ImageCycleView owner;

    ImageCycleTouchListener(ImageCycleView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                owner.startAutoScroll();
                break;
            default:
                owner.stopAutoScroll();
                break;
        }
        return false;
    }
}
