package com.brivaza.seller.common.view;

import android.view.MotionEvent;

/**
 * TouchLayout 的触摸监听：在子视图之前收到每个触摸事件
 */
public interface TouchEventListener {

    /**
     * @return true 消费该事件，子视图收不到
     */
    boolean onTouchEvent(MotionEvent event);
}
