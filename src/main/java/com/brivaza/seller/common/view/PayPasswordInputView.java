/*
 * A focusable LinearLayout that presents itself as a text editor so the soft keyboard connects to
 * it for password digits. Every InputConnection it creates shares one PayPasswordBuffer, and
 * hardware-style key ups go to the same buffer: delete removes the last digit, and other keys are
 * offered to handleDigitKey before falling back to the default. A touch release requests focus and
 * shows the keyboard, and gaining focus posts a LoginCallback after 500 ms. All touches are
 * intercepted, so child views never receive them.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.brivaza.framework.util.LogUtil;

/**
 * 支付密码模拟输入框
 */
public class PayPasswordInputView extends LinearLayout {
    private PayPasswordBuffer passwordBuffer;
    private InputMethodManager inputMethodManager;
    public PayPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusability is required for requestFocus in showKeyboard to succeed and the keyboard to
        // appear.
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputMethodManager= (InputMethodManager)getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE); //由于不是某个view对象的方法，所以必须通过这种方式获得InputMethodManager
        // Created once, so digits survive when the framework creates a new InputConnection.
        passwordBuffer=new PayPasswordBuffer(this,6,6); //PayPasswordBuffer初始化，可以复制给多个Connection共用
    }
    final void showKeyboard() {
        if (this.requestFocus()) { //在这里调用输入框的获取焦点方法
            // This toggles the soft keyboard rather than only showing it.
            inputMethodManager.toggleSoftInputFromWindow(getWindowToken(),InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY); //该方法表示强制显示输入法键盘
        }
    }
  
    @Override
    public boolean onCheckIsTextEditor() {
        LogUtil.log("PayPasswordInputView", "onCheckIsTextEditor");
        // Returning true is what lets the input method treat this layout as an editor.
        return true;
    }
  
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) { //创建输入连接
        LogUtil.log("PayPasswordInputView", "onCreateInputConnection");
        return new PayPasswordInputConnection(this, this, true,passwordBuffer);
    }
  
    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            postDelayed(new LoginCallback(this), 500);//获得焦点后延迟处理
        }
    }
  
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event routes all touches to this view's onTouchEvent instead of its
        // children.
        return true;
    }
  
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_DEL) { //当为删除键时
            passwordBuffer.deleteLastDigit(); //buffer中删除密码
            LogUtil.log("PayPasswordInputView","remove");
        } else if (passwordBuffer.handleDigitKey(keyCode)) { //当为数字键时
            LogUtil.log("PayPasswordInputView","input");
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
  
        return ret;
    }
  
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {  //当手指离开屏幕时候
            LogUtil.log("PayPasswordInputView",
                    "onTouchEvent:" + inputMethodManager.isActive() + " view:"
                            + inputMethodManager.isActive(this));
            showKeyboard();
        }
        // Consuming ACTION_DOWN is required to receive the later ACTION_UP that shows the
        // keyboard.
        return true;
    }
}
