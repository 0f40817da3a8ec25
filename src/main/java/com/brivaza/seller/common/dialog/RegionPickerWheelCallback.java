/*
 * Turns the double wheel's cancel and submit into RegionPickerCallback calls, mapping the
 * submitted indices to the province list and to the dialog's current sub-region list.
 */
package com.brivaza.seller.common.dialog;

import com.brivaza.seller.model.openshop.RegionLocation;

class RegionPickerWheelCallback implements DoubleWheelListener {
	final RegionPickerDialog outer;

	RegionPickerWheelCallback(RegionPickerDialog outer) {
		this.outer = outer;
	}

	@Override
	public void onCancel() {
		if (outer.callback != null) {
			outer.callback.onRegionCancel();
		}
	}

	@Override
	public void onSubmit(int index1, int index2) {
		if (outer.callback != null) {
			outer.callback.onRegionSelected(outer,
					outer.provinces.get(index1), outer.subRegions.get(index2));
		}
	}
}
