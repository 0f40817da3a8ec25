/*
 * Receives every touch on the voice button; its return value becomes the touch result.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.MotionEvent;
import android.view.View;

public interface PrimaryMenuListener {

    boolean onTouch(View view, MotionEvent event);
}
