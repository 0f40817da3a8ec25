/*
 * Receives voice-button touches relayed by PrimaryMenuTouchForwarder; returning true marks them
 * handled.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入面板自定义动作
 * <p/>
 */
public interface InputMenuListener {
    boolean onTouch(View view, MotionEvent event);
}
