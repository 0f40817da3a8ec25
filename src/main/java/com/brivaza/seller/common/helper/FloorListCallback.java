/*
 * Receives the floor list result. The loading dialog closes first either way, and an API error is
 * shown as a toast while other failures stay silent. On success the list is stored on the picker
 * before the floor dialog opens.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.FloorLocation;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class FloorListCallback implements
		ResponseCallback<ArrayList<FloorLocation>> {

	final RegionPicker owner;
	
	FloorListCallback(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ApiResult<ArrayList<FloorLocation>> result) {
		owner.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.isApiError())
				owner.host.showToast(result.getErrorMessage());
		} else {
			owner.floors = result.getData();
			owner.showFloorDialog();
		}
	}

}
