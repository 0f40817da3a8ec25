/*
 * Reacts to a region picked in the region dialog: it stores the region id in
 * EntityStallAdressActivity, loads that area's markets and puts the market label back to its
 * prompt.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.RegionListener;
import com.brivaza.seller.model.openshop.RegionLocation;

/**
 * 选择地区回调
 * 
 */
class RegionChooseCallback implements RegionListener {
	final EntityStallAdressActivity activity;

	RegionChooseCallback(EntityStallAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onPicked(int first, int second, int third) {

	}

	@Override
	public void onRegionPicked(CharSequence locationName,
			RegionLocation locationInfo) {
		activity.areaView.setText(locationName);
		if (locationInfo != null) {
			activity.areaId = locationInfo.getRegionId();
			LogUtil.log("mine", activity.areaId + ":mAreaid:"
					+ locationInfo.getParentId());
		} else {
			// With no location info the id falls back to the fixed value 110101, so loadMarkets
			// still gets an area.
			activity.areaId = 110101;
		}
		activity.loadMarkets(activity.areaId);
		activity.marketView.setText(activity.getResources().getString(
				R.string.choose_market));
	}
}
