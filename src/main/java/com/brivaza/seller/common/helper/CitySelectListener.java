/*
 * Handles a submit from the two-wheel dialog, using the first index into the picker's cities and
 * the second into its counties. A change in either id rewrites both, resets the market, business
 * and floor values tied to the old area, and reports city and county. Re-picking the same pair
 * does nothing.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.common.dialog.DoubleWheelListener;
import com.brivaza.seller.model.openshop.RegionLocation;

class CitySelectListener implements DoubleWheelListener{

	final RegionPicker owner;
	
	CitySelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onSubmit(int first, int second) {
		owner.cityCountyDialog.dismiss();
		RegionLocation city = owner.cities.get(first);
		RegionLocation county = owner.counties.get(second);
		if (owner.selection.getCityId() != city.getRegionId() 
				|| owner.selection.getCountyId() != county.getRegionId()) {
			owner.selection.setCityId(city.getRegionId());
			owner.selection.setCountyId(county.getRegionId());
			owner.markets = null;
			owner.floors = null;
			owner.selection.setMarketId("");
			owner.selection.setBusinessId("");
			owner.selection.setFloorId("");
			owner.callback.onCitySelected(city, county);
		}
	}

}
