/*
 * Shows the new cities in the area dialog and selects the first. It then calls scroll(0, 1000) on
 * the city wheel, a zero-item scroll lasting 1000 ms.
 */
package com.brivaza.seller.common.helper;

class ProvinceWheelUpdater implements Runnable {

	final ProvinceWheelScrollListener wheelListener;

	ProvinceWheelUpdater(ProvinceWheelScrollListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	@Override
	public void run() {
		wheelListener.owner.areaDialog.setCityData(wheelListener.owner.cities);
		wheelListener.owner.areaDialog.setCityCurrentItem(0);
		wheelListener.owner.areaDialog.getCityWheel().scroll(0, 1000);
	}
}
