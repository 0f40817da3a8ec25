/*
 * Reloads the second wheel with the dialog's current sub-regions and moves it to the first entry.
 */
package com.brivaza.seller.common.dialog;

class RegionRefreshTask implements Runnable {
	final RegionWheelScrollListener outer;

	RegionRefreshTask( RegionWheelScrollListener outer ) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.outer.setItems2(outer.outer.subRegions);
		outer.outer.setCurrentIndex2(0);
	}
}
