/*
 * Hides the soft keyboard when the user touches down on a blank part of the fast-upload page.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击页面空白处时收起软键盘
 */
class KeyboardListener implements View.OnTouchListener {

    final GoodsFastUploadActivity activity;

    KeyboardListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled, and only while some view has focus, because that view's
        // window token is needed to hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
        return false;
    }
}
