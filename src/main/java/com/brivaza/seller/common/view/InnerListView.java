/*
 * A ListView meant to sit inside an OuterScrollView. It holds a reference to that parent, set
 * through setParentScv, and a scroll listener, set through setScroolChangeListener. Interception
 * and scroll callbacks defer to ListView, except that each ACTION_DOWN first clears the touchDown
 * flag.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListView extends ListView{

    public InnerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListView(Context context) {
        super(context);
    }
    
    boolean touchEnabled = true;
    
    private boolean interceptFlagC = false;
    private boolean interceptFlagD = false;
    
    boolean touchDown=true;

    /**
     * 设置可滚动
     */
    private void setParentScrollAble(boolean flag) {
        if(null != parentScrollView) {
            // The flag is inverted: passing true lets the outer view intercept touches again, and
            // false claims the gesture for the list. Nothing happens until setParentScv has been
            // called.
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }
    
    private OuterScrollView parentScrollView;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is not masked, so only a plain ACTION_DOWN matches. Pointer-down events that
        // carry an index do not.
        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            this.touchDown=false;

            if (!touchEnabled) {
                if (interceptFlagC) {
                    
                }
            }
            break;
        }
        // The intercept decision always comes from ListView.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    
    public void setParentScv(OuterScrollView scloll){
        this.parentScrollView = scloll;
    }

    private OuterScrollListener scrollChangeListener = null;
    
    public void setScroolChangeListener(
            OuterScrollListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

}
