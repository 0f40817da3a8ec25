/*
 * Status codes passed to onSlide: off on close, start scroll when a horizontal drag begins, on
 * when opened.
 */
package com.brivaza.easesdk.IM.view;

import android.view.View;

/**
 * Told when a SwipeItemView's menu starts to open or has closed.
 */
public interface OnSlideListener {

    int SLIDE_STATUS_OFF = 0;
    int SLIDE_STATUS_START_SCROLL = 1;
    int SLIDE_STATUS_ON = 2;

    void onSlide(View view, int status);
}
