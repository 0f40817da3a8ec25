package com.brivaza.seller.common.helper;

class CountyWheelUpdater implements Runnable {

	final CountyWheelScrollListener wheelListener;

	CountyWheelUpdater(CountyWheelScrollListener wheelListener) {
		this.wheelListener = wheelListener;
	}

	/**
	 * The areaDialog counterpart of CityWheelUpdater. It resets to the first county.
	 */
	@Override
	public void run() {
		wheelListener.owner.areaDialog
				.setCounties(wheelListener.owner.counties);
		wheelListener.owner.areaDialog.setCountyIndex(0);
	}
}
