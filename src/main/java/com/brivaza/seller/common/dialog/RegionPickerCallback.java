package com.brivaza.seller.common.dialog;

import com.brivaza.seller.model.openshop.RegionLocation;

/**
 * city may be an empty placeholder RegionLocation when the province has no sub-regions.
 */
public interface RegionPickerCallback {
	void onRegionCancel();

	/**
	 * 
	 * @param dialog
	 *            the dialog
	 * @param province
	 *            the selected province
	 * @param city
	 *            the selected city
	 */
	void onRegionSelected(RegionPickerDialog dialog, RegionLocation province,
			RegionLocation city);
}
