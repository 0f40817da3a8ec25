/*
 * Applies a province picked in the province dialog.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.openshop.RegionLocation;

class ProvinceSelectListener implements SingleWheelCallback{

	final RegionPicker owner;
	
	ProvinceSelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onSubmit(int which) {
		owner.provinceDialog.dismiss();
		RegionLocation lr = owner.provinces.get(which);
		// A new province invalidates everything below it. City and county ids return to 0 and
		// market, business and floor ids to "". The cached city, county, market and floor lists
		// are nulled so they are rebuilt for the new province before the callback runs.
		if (owner.selection.getProvinceId() != lr.getRegionId()) {
			owner.selection.setProvinceId(lr.getRegionId());
			owner.selection.setCityId(0);
			owner.selection.setCountyId(0);
			owner.selection.setMarketId("");
			owner.selection.setBusinessId("");
			owner.selection.setFloorId("");
			owner.cities = owner.counties = null;
			owner.markets = null;
			owner.floors = null;
			owner.callback.onProvinceSelected(lr);
		}
	}

}
