/*
 * Adds floor events; FloorSelectListener sends them only to implementers of this interface.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.model.openshop.FloorLocation;

public interface FloorSelectCallback extends MarketSelectCallback {
	void onFloorSelected(FloorLocation floor);
}
