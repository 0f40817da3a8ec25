/*
 * When the province wheel stops, loads that province's sub-regions and pads an empty result with
 * one placeholder. It then posts a RegionRefreshTask to refill the second wheel.
 */
package com.brivaza.seller.common.dialog;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class RegionWheelScrollListener implements OnWheelScrollListener {
	final RegionPickerDialog outer;

	RegionWheelScrollListener(RegionPickerDialog outer) {
		this.outer = outer;
	}

	@Override
	public void onScrollingStarted(AbstractWheel wheel) {
	}

	@Override
	public void onScrollingFinished(final AbstractWheel wheel) {
		RegionLocation province = outer.provinces.get(wheel.getCurrentItem());
		outer.subRegions = RegionLocation.getSubRegion(province.getRegionId());

		if (outer.subRegions.isEmpty()) { // fix no result for some province
			outer.subRegions.add(new RegionLocation());
		}

		// Posting defers the second wheel's refresh until after the current scroll callback
		// returns.
		wheel.post(new RegionRefreshTask(this));
	}
}
