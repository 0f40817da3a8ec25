/*
 * Receives region changes; onCitySelected gets a null county from the city-only picker, and
 * onAddressSelected also carries the detail string.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.RegionLocation;

public interface RegionSelectCallback {
	void onProvinceSelected(RegionLocation province);

	void onCitySelected(RegionLocation city, RegionLocation county);

	void onAddressSelected(RegionLocation province, RegionLocation city,
			RegionLocation county, String detail);
}
