/*
 * When the city wheel stops, reloads the picker's counties for the city it rests on and posts
 * CityWheelUpdater to show them.
 */
package com.brivaza.seller.common.helper;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class CityWheelScrollListener implements OnWheelScrollListener {
	final RegionPicker owner;

	CityWheelScrollListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {

	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		RegionLocation city = owner.cities.get(wheel.getCurrentItem());
		owner.counties = RegionLocation.getSubRegion(city.getRegionId());
		// An empty list gets one blank RegionLocation so the county wheel still has an item at
		// index 0.
		if (owner.counties.size() == 0)
			owner.counties.add(new RegionLocation());
		wheel.post(new CityWheelUpdater(this));
	}
}
