/*
 * Applies a market picked in the market dialog to EntityStallAdressActivity: its name goes into
 * stallRegion and the market label, and its slid becomes marketId.
 */
package com.brivaza.seller.business.shopnewcertificate;

import com.brivaza.seller.common.dialog.MarketChooseListener;
import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;

/**
 * 选择市场回调
 * 
 */
class MarketChooseCallback implements MarketChooseListener {
	final EntityStallAdressActivity activity;
	
	MarketChooseCallback(EntityStallAdressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMarketChosen(ChooseGoodMarket market) {
		activity.stallRegion = market.getLocationName();
		activity.marketId = market.getSlid();
		activity.marketView.setText(market.getLocationName());
	}
}
