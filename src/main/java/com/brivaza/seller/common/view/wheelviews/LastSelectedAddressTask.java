/*
 * Delayed runnable that carries an area id and calls setLastSelectedAddress with it; one instance
 * is reused, so setRegionId replaces the id before each repost.
 */
package com.brivaza.seller.common.view.wheelviews;

import com.brivaza.framework.util.LogUtil;

class LastSelectedAddressTask implements Runnable {

	final AddressWheelView owner;
	private int regionId;
	
	public LastSelectedAddressTask(AddressWheelView wheelView,int regionId) {
		owner = wheelView;
		this.regionId = regionId;
		LogUtil.log("mine","已经执行到Runnale中来了");
	}
	
	public void setRegionId(int regionId){
		this.regionId = regionId;
		LogUtil.log("mine","setRegionId已经执行到Runnale中来了");
	}

	@Override
	public void run() {
		LogUtil.log("mine","run已经执行到Runnale中来了");
		owner.setLastSelectedAddress(regionId);
	}

}
