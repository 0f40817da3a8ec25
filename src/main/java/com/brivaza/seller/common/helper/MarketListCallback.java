/*
 * Handles the market list result: the loading dialog is closed first and API errors are toasted.
 * On success the markets are stored and the market dialog is opened.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.MarketLocation;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class MarketListCallback implements
		ResponseCallback<ArrayList<MarketLocation>> {

	final RegionPicker owner;
	
	MarketListCallback(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ApiResult<ArrayList<MarketLocation>> result) {
		owner.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.isApiError())
				owner.host.showToast(result.getErrorMessage());
		} else {
			owner.markets = result.getData();
			// A null list becomes empty so the "other market" entry can still be appended, letting
			// the dialog show that entry alone when includeOtherMarket is set.
			if (owner.markets == null)
				owner.markets = new ArrayList<MarketLocation>();
			if (owner.includeOtherMarket)
				owner.markets.add(MarketLocation.getOtherMarket());
			owner.showMarketDialog();
		}
	}

}
