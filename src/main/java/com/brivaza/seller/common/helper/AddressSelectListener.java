/*
 * Applies the province, city, county and detail address confirmed in the area dialog to the
 * picker's shared selection. When anything differs it clears the market, business and floor ids
 * and the cached market and floor lists that hung off the old region, then notifies the callback.
 */
package com.brivaza.seller.common.helper;

import android.text.TextUtils;

import com.brivaza.seller.common.dialog.AreaSelectListener;
import com.brivaza.seller.model.openshop.RegionLocation;

class AddressSelectListener implements AreaSelectListener {

	final RegionPicker owner;

	AddressSelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onAddressConfirmed(int provinceIndex, int cityIndex, int countyIndex, String detail) {
		owner.areaDialog.dismiss();
		RegionLocation province = owner.provinces.get(provinceIndex);
		RegionLocation city = owner.cities.get(cityIndex);
		RegionLocation county = owner.counties.get(countyIndex);
		// && binds tighter than ||, so the address clause counts only when at least one side is
		// non-null and the two strings differ. For example, a stored null and a detail of "" count
		// as a change, while two nulls do not.
		if (owner.selection.getProvinceId() != province.getRegionId()
				|| owner.selection.getCityId() != city.getRegionId()
				|| owner.selection.getCountyId() != county.getRegionId()
				|| (owner.selection.getAddress() != null || detail != null)
				&& !TextUtils.equals(owner.selection.getAddress(), detail)) {
			owner.selection.setProvinceId(province.getRegionId());
			owner.selection.setCityId(city.getRegionId());
			owner.selection.setCountyId(county.getRegionId());
			owner.markets = null;
			owner.floors = null;
			owner.selection.setMarketId("");
			owner.selection.setBusinessId("");
			owner.selection.setFloorId("");
			owner.selection.setAddress(detail);
			owner.callback.onAddressSelected(province, city, county, detail);
		}
	}

}
