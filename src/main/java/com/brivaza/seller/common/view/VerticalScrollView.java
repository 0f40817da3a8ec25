/*
 * ScrollView whose decision to intercept touches from its children comes from a GestureDetector
 * driven by ScrollGestureListener.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 使用GestureDetector的结果决定是否拦截触摸事件
 */

public class VerticalScrollView extends ScrollView {

	private GestureDetector gestureDetector;
	
	public VerticalScrollView(Context context) {
		super(context);
		setupGestureDetector(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupGestureDetector(context);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupGestureDetector(context);
	}
	
	private void setupGestureDetector(Context context){
		gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
		setFadingEdgeLength(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The result is discarded, but the call still lets ScrollView update its own touch
		// tracking for later events.
		super.onInterceptTouchEvent(ev);
		// GestureDetector returns what its listener callback returned for the gesture it detects,
		// and false when none fires, so those callbacks decide interception.
		return gestureDetector.onTouchEvent(ev);
	}
	
}
