package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.view.View;

import com.brivaza.seller.model.openshop.RegionLocation;

import java.util.ArrayList;

public class RegionPickerDialog extends
		DoubleWheelDialog<RegionLocation, RegionLocation> {
	ArrayList<RegionLocation> provinces;
	ArrayList<RegionLocation> subRegions;
	RegionPickerCallback callback;

	public RegionPickerDialog(Context context) {
		super(context);
		// Throws when there are no inland provinces, because the first wheel needs at least one
		// entry.
		provinces = RegionLocation.getInlandProvinces();
		if (provinces.isEmpty()) {
			throw new RuntimeException("No province found.");
		}
		setItems1(provinces);
		setVisibleCount1(7);
		setVisibleCount2(7);
		setListener(new RegionPickerWheelCallback(this));
	}

	@Override
	protected View createContentView() {
		View rootView = super.createContentView();
		// RegionWheelScrollListener refills the second wheel from the province now under the first
		// wheel.
		getWheel1().addScrollingListener(new RegionWheelScrollListener(this));

		return rootView;
	}

	/**
	 * Selects the province and city with the given region ids, falling back to
	 * the first entry when an id is not found.
	 * 
	 * @param provinceId
	 * @param cityId
	 * @return this dialog
	 */
	public RegionPickerDialog setRegion(int provinceId, int cityId) {
		int provinceIndex = RegionLocation.searchRegionIndex(provinces,
				provinceId);
		// Any non-positive search result falls back to the first province.
		if (provinceIndex <= 0) {
			provinceIndex = 0;
		}
		setCurrentIndex1(provinceIndex);

		// The sub-regions are loaded for the chosen province so the second wheel matches the
		// first. onSubmit indexes this same list.
		subRegions = RegionLocation.getSubRegion(provinces.get(provinceIndex)
				.getRegionId());
		// As on scrolling, an empty placeholder keeps index 0 valid for a province without sub-regions.
		if (subRegions.isEmpty()) {
			subRegions.add(new RegionLocation());
		}
		setItems2(subRegions);
		int cityIndex = RegionLocation.searchRegionIndex(subRegions, cityId);
		setCurrentIndex2(cityIndex > 0 ? cityIndex : 0);
		return this;
	}

	public RegionPickerDialog setCallback(RegionPickerCallback callback) {
		this.callback = callback;
		return this;
	}
}
