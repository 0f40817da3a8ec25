package com.brivaza.seller.common.dialog;

import com.brivaza.seller.common.view.wheelviews.OnFinishSelectListener;
import com.brivaza.seller.model.openshop.RegionLocation;

class RegionWheelListener implements OnFinishSelectListener {
	final AddressPickerDialog outer;

	RegionWheelListener(AddressPickerDialog outer) {
		this.outer = outer;
	}

	@Override
	public void onIndexesSelected(int index1, int index2, int index3) {
		if (outer.listener != null) {
			outer.listener.onPicked(index1, index2, index3);
		}
	}

	@Override
	public void onRegionsSelected(RegionLocation one, RegionLocation two,
			RegionLocation three) {
		// The title is the three region names joined with no separator: "A", "B" and "C" give
		// "ABC". A null third region (a city with no areas) adds nothing.
		outer.title = one.getRegionName() + two.getRegionName()
				+ (three == null ? "" : three.getRegionName());
		outer.titleView.setText(outer.title);

		// region keeps only the deepest selected level.
		outer.region = three;
	}
}
