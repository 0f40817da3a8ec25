/*
 * Fills the market dialog of EntityStallAdressActivity with the markets returned for an area, or
 * shows the error message.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class MarketListCallback implements ResponseCallback<ArrayList<ChooseGoodMarket>> {
	final EntityStallAdressActivity activity;
	
	MarketListCallback(EntityStallAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ArrayList<ChooseGoodMarket>> result) {
		if (result.hasError()) {
			activity.showLongToast(result.getErrorMessage());
		} else if (result.getData() != null) {
			ArrayList<ChooseGoodMarket> data = result.getData();
			// A fixed entry with slid "-2" is appended, so any non-null list, even an empty one,
			// ends with the other-market choice.
			ChooseGoodMarket market = new ChooseGoodMarket();
			market.setLocationName("其它市场");
			market.setSlid("-2");
			data.add(market);
			activity.marketPicker.setMarkets(data);
		}
	}
	
}
