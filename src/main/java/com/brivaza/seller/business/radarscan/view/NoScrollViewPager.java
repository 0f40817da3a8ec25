/*
 * ViewPager whose swipe handling stays off while noScroll is true, which is the default. Both
 * touch hooks then return false, so the pager neither intercepts nor consumes touches, yet
 * setCurrentItem can still change pages from code. setNoScroll(false) hands touches back to the
 * normal ViewPager handling.
 */
package com.brivaza.seller.business.radarscan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager{

	private boolean noScroll=true;
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves the gesture to child views instead of letting the pager claim it.
		if (noScroll) return false;
		else return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (noScroll) return false;
		else return super.onTouchEvent(ev);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}
	
	public void setNoScroll(boolean mode){
		noScroll=mode;
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}
}
