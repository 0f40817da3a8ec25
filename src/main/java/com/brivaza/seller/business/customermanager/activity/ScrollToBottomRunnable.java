/*
 * Runnable that scrolls SelectNewStyleActivity's selectedScrollView all the way to its right end
 * using FOCUS_RIGHT.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
	
	final SelectNewStyleActivity activity;
	
	ScrollToBottomRunnable(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectedScrollView.fullScroll(View.FOCUS_RIGHT);
	}

}
