/*
 * Posted by CountyWheelScrollListener, it loads the picker's counties into the area dialog's area
 * wheel and selects the first entry.
 */
package com.brivaza.seller.common.helper;

class CountyWheelUpdater implements Runnable {

	final CountyWheelScrollListener wheelListener;

	CountyWheelUpdater(CountyWheelScrollListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	@Override
	public void run() {
		wheelListener.owner.areaDialog
				.setAreaData(wheelListener.owner.counties);
		wheelListener.owner.areaDialog.setAreaCurrentItem(0);
	}
}
