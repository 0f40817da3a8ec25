/*
 * Makes a touched input field take focus with the cursor at the end while keeping the system
 * keyboard hidden, so text arrives only from the app's keypad.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击输入框时只让它获得焦点(光标在末尾)，不弹出系统键盘，由数字键盘输入
 */
class KeyTouchListener implements View.OnTouchListener {

    final InputView inputView;
    final EditText editText;

    KeyTouchListener(InputView inputView, EditText editText) {
        this.inputView = inputView;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Work happens once per gesture, when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            InputMethodManager manager = (InputMethodManager) inputView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides a system keyboard in case one is already showing for this window.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // Consuming every event keeps the EditText's own touch handling from running, so it
        // neither moves the cursor nor opens the system keyboard.
        return true;
    }
}
