/*
 * Handles a submit from the single city wheel. It stores the chosen city, resets the county to 0
 * and clears the market, business and floor values, then reports the city with a null county.
 * Picking the same city again does nothing.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.openshop.RegionLocation;

class CityOnlySelectListener implements SingleWheelCallback{

	final RegionPicker owner;
	
	CityOnlySelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onSubmit(int which) {
		owner.cityDialog.dismiss();
		RegionLocation city = owner.cities.get(which);
		if (owner.selection.getCityId() != city.getRegionId()) {
			owner.selection.setCityId(city.getRegionId());
			owner.selection.setCountyId(0);
			owner.markets = null;
			owner.floors = null;
			owner.selection.setMarketId("");
			owner.selection.setBusinessId("");
			owner.selection.setFloorId("");
			owner.callback.onCitySelected(city, null);
		}
	}

}
