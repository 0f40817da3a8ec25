/*
 * Scroller that forces its own duration field (1500 ms unless setDuration changes it) onto every
 * scroll started through either startScroll overload.
 */
package com.brivaza.seller.business.radarscan.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

	private int duration = 1500;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The caller's duration argument is ignored in favour of the field.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
