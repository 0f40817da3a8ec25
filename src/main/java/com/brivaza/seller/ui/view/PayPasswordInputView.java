/*
 * Focusable view that acts as its own text editor for entering a numeric payment password into a
 * PasswordBuffer. It reports itself as a text editor and returns a PasswordInputConnection bound
 * to the buffer, so the input method sends text through that connection. Key-up events for digit
 * keys append to the buffer and delete removes its last character. Child views never get touches:
 * every touch is taken here, and a finger lift or a gain of focus brings up the soft keyboard.
 */
package com.brivaza.seller.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.brivaza.lib.util.Logger;

/**
 * 支付密码输入框，输入结果在mPasswordBuffer中
 */
public class PayPasswordInputView extends LinearLayout {

    private InputMethodManager mInputMethodManager;

    private PasswordBuffer mPasswordBuffer;

    public PayPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mPasswordBuffer = new PasswordBuffer(this);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Logger.log("PayPasswordInputView", "onCreateInputConnection");
        return new PasswordInputConnection(this, this,
                mPasswordBuffer);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        Logger.log("PayPasswordInputView", "onCheckIsTextEditor");
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is intercepted, so child views never see touch events.
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            result = true;
            // Delete removes the buffer's last character; other keys are left to the default
            // handling.
            mPasswordBuffer.removeLast();
            Logger.log("PayPasswordInputView", "remove");
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // 数字键转换为对应的数字
            mPasswordBuffer.append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            result = true;
            Logger.log("PayPasswordInputView", "input");
        }

        if (result) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // The keyboard is shown after a 500 ms delay instead of at once on focus gain.
            postDelayed(new ShowKeyboardTask(this), 500);
        }
    }

    final void showKeyboard() {
        // The soft input is toggled only if focus is obtained, since the input method attaches to
        // the focused view.
        if (requestFocus()) {
            mInputMethodManager.toggleSoftInputFromWindow(getWindowToken(),
                    InputMethodManager.SHOW_FORCED, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.log("PayPasswordInputView", "onTouchEvent:" + mInputMethodManager.isActive() + " view:" + mInputMethodManager.isActive(this));
            showKeyboard();
        }
        // Touches are always consumed; only ACTION_UP opens the keyboard.
        return true;
    }
}
