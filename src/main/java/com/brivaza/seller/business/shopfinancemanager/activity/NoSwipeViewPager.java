/*
 * A ViewPager that swallows every move event, so its pages cannot be swiped and change only when
 * code sets the current item.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class NoSwipeViewPager extends ViewPager {
    public NoSwipeViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events still reach the pager and its pages, so taps keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            //响应处理，但不传递
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
