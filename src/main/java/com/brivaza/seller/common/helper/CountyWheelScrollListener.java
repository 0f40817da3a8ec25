/*
 * When the wheel it watches stops, reloads the picker's counties from the city entry at that
 * wheel's position and posts CountyWheelUpdater to feed them to the area dialog.
 */
package com.brivaza.seller.common.helper;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class CountyWheelScrollListener implements OnWheelScrollListener {
	
	final RegionPicker owner;

	CountyWheelScrollListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {

	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		RegionLocation city = owner.cities.get(wheel.getCurrentItem());
		owner.counties = RegionLocation.getSubRegion(city.getRegionId());
		// A blank RegionLocation keeps the area wheel non-empty.
		if (owner.counties.size() == 0)
			owner.counties.add(new RegionLocation());
		wheel.post(new CountyWheelUpdater(this));
	}
}
