/*
 * Animates a view's horizontal scroll toward a target offset in steps sent every 10 ms,
 * invalidating the list after each step. A starting message carries the view in obj and the start
 * and target offsets in arg1 and arg2; later empty self-sent messages continue the run. scrollStep
 * doubles as the phase marker: zero means the next message starts a run.
 */
package com.brivaza.seller.common.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class SwipeScrollHandler extends Handler{
	
	private boolean scrolling = false;

    final SwipeListView listView;

	int scrollStep = 0;
	int startScroll;
	int targetScroll;
	
	View scrollView;
	
	SwipeScrollHandler(SwipeListView listView) {
        this.listView = listView;
	}
	
	private void reset() {
		scrolling = false;
		scrollStep = 0;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (scrollStep == 0) {
			if (scrolling) return;
			scrolling = true;
			scrollView = (View) msg.obj;
			startScroll = msg.arg1;
			targetScroll = msg.arg2;
			// The step is a tenth of the distance, truncated: from 0 to 250 it is 25, giving ten
			// steps.
			scrollStep = (int)((targetScroll-startScroll) * 10 * 1.0 / 100);
			if (scrollStep < 0 && scrollStep > -1) scrollStep = -1;
			else if (scrollStep > 0 && scrollStep < 1) scrollStep = 1;
			// Distances under 10 jump straight to the target, which also covers the zero step a
			// short distance yields (9 * 10 / 100 truncates to 0).
			if (Math.abs(targetScroll - startScroll) < 10) {
				scrollView.scrollTo(targetScroll, 0);
                reset();
				return;
			}
		}
		
		startScroll += scrollStep;
		// Overshoot is clamped: from 0 toward 255 the step is 25, so the move to 275 ends at 255
		// instead.
		boolean stop = (scrollStep > 0 && startScroll > targetScroll) || 
				(scrollStep < 0 && startScroll < targetScroll);
		if (stop) startScroll = targetScroll;
		scrollView.scrollTo(startScroll, 0);
		listView.invalidate();
		if (!stop) {
			// The empty message reaches handleMessage with scrollStep nonzero and so goes straight
			// to the next step.
			sendEmptyMessageDelayed(0, 10);
		} else {
            reset();
		}
	}
}
