/*
 * A ScrollView that, on each drag, decides whether it or its descendants may take the gesture,
 * based on drag direction, its own scroll offset compared with limitDistance, and the intoTop
 * flag. dispatchTouchEvent records the down Y and on every move recomputes upward, then toggles
 * interception through setScrollAble before the normal dispatch runs. onScrollChanged separately
 * reports top, bottom or middle positions to the optional OuterScrollListener.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class OuterScrollView extends ScrollView {
	/**
	 * True while the finger is at or above its down point; recomputed on every move.
	 */
	private boolean upward = true;
	/**
	 * Whether the inner list is at its first row; it allows the outer view to take downward drags
	 * back.
	 */
	private boolean intoTop = true;
	/**
	 * Scroll offset at or beyond which moves are handed to descendants; 0 means any offset
	 * qualifies.
	 */
	private int limitDistance = 0;
	private ListView listView;
	private float touchDownY;
	/**滚动位置监听*/
	private OuterScrollListener scrollChangeListener = null;
	
	public OuterScrollView(Context context) {
		super(context);
	}
	public OuterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public OuterScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void setScrollAble(boolean scrollAble){
		// Disallowing intercept on itself makes the framework skip this view's own
		// onInterceptTouchEvent and tells ancestors not to intercept either, so false lets
		// children keep the moves; the flag is cleared again on the next ACTION_DOWN.
		requestDisallowInterceptTouchEvent(!scrollAble);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				touchDownY = ev.getY();
				break;
			}	
			case MotionEvent.ACTION_MOVE:{		
				float y = ev.getY();
				// A larger current Y means the finger moved down the screen, so the drag is not
				// upward.
				if(touchDownY < y){
					upward = false;
				}else{
					upward = true;
				}
				if(getScrollY() >= limitDistance){
					setScrollAble(false);
				}
				// This check runs after the limit check, so it wins. With limit 300, scrollY 300,
				// a downward drag and intoTop true, interception is first disallowed and then
				// allowed again.
				if(!upward){
					if(intoTop){
						setScrollAble(true);
					}
				}				   		
				break;
			}
			case MotionEvent.ACTION_UP:{
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	public ListView getListView() {
		return listView;
	}
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:{				
				break;
			}
			case MotionEvent.ACTION_MOVE:{				
				break;
			}
			case MotionEvent.ACTION_UP:{
				break;
			}
		}
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	// 判断是否滚动到了顶部或底部
    	int scrollY = this.getScrollY();
    	int height = this.getHeight();
    	// Assumes the single ScrollView child exists; the bottom test needs the exact sum, so a
    	// one-pixel mismatch is reported as a middle scroll.
    	int scrollViewMeasuredHeight = this.getChildAt(0).getMeasuredHeight();
    	if(scrollY == 0){
    		//顶部
    		if (scrollChangeListener != null) {
				scrollChangeListener.onScrollToTop();
			}
    	}else if((scrollY + height) == scrollViewMeasuredHeight){
    		//底部
    		if (scrollChangeListener != null) {
				scrollChangeListener.onScrollToBottom();
			}
    	}else{
    		//中间
    		if (scrollChangeListener != null) {
				scrollChangeListener.onScroll(this,l, t, oldl, oldt);
			}
    	}
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				
				break;
			}	
			case MotionEvent.ACTION_MOVE:{
				
				break;
			}
			case MotionEvent.ACTION_UP:{
				
				break;
			}
		}

        return super.onTouchEvent(ev);
    }
	public void setIntoTop(boolean intoTop) {
		this.intoTop = intoTop;
	}
	
	public void setLimitDis(int limitDis) {
		this.limitDistance = limitDis;
	}
	public void setListView(ListView listView) {
		this.listView = listView;
		// intoTop is sampled only here; afterwards it changes only through setIntoTop.
		if(listView.getFirstVisiblePosition() == 0){
			this.intoTop = true;
		}else{
			this.intoTop = false;
		}
	}
	public void setScroolChangeListener(OuterScrollListener listener) {
		this.scrollChangeListener = listener;
	}
	public void setUpward(boolean upward) {
		this.upward = upward;
	}
}
