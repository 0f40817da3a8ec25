/*
 * Receives the chosen market, or the synthesized other-market entry.
 */
package com.brivaza.seller.common.dialog;

import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;

public interface MarketChooseListener {
	void onMarketChosen(ChooseGoodMarket market);
}
