/*
 * Adds market events, sent only to callbacks implementing this interface.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.MarketLocation;

public interface MarketSelectCallback extends RegionSelectCallback {
	void onMarketSelected(MarketLocation market);
}
