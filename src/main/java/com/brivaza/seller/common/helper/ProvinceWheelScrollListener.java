/*
 * When the province wheel stops, writes that province id into the selection at once, before any
 * confirm, then reloads its cities and posts ProvinceWheelUpdater.
 */
package com.brivaza.seller.common.helper;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class ProvinceWheelScrollListener implements OnWheelScrollListener {
	final RegionPicker owner;

	ProvinceWheelScrollListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
		
	}

	@Override
	public void onScrollingFinished(AbstractWheel wheel) {
		RegionLocation province = owner.provinces.get(wheel.getCurrentItem());
		owner.selection.setProvinceId(province.getRegionId());
		owner.cities = RegionLocation.getSubRegion(province.getRegionId());
		// A blank RegionLocation fills an empty city list so the city wheel keeps an item at index
		// 0.
		if (owner.cities.size() == 0)
			owner.cities.add(new RegionLocation());
		wheel.post(new ProvinceWheelUpdater(this));
	}
}
