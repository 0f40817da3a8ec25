/*
 * Sets alpha to 0.6 on press and back to 1.0 on release or cancel; other actions leave it
 * unchanged.
 */
package com.brivaza.easesdk.IM.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is pressed, as touch feedback. The touch is not consumed, so clicks still
 * reach the view.
 */
public class PressFeedbackTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
            default:
                break;
        }
        // Returning false lets the view's own touch handling run after this listener.
        return false;
    }
}
