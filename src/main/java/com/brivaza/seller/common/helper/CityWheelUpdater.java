/*
 * Posted by CityWheelScrollListener, it pushes the freshly loaded counties into the two-wheel
 * dialog's second wheel and resets that wheel to its first item.
 */
package com.brivaza.seller.common.helper;

class CityWheelUpdater implements Runnable {

	final CityWheelScrollListener wheelListener;

	CityWheelUpdater(CityWheelScrollListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	@Override
	public void run() {
		wheelListener.owner.cityCountyDialog
				.setItems2(wheelListener.owner.counties);
		wheelListener.owner.cityCountyDialog.setCurrentIndex2(0);
	}
}
