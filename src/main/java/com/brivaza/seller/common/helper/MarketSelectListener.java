/*
 * Applies a market chosen in the market dialog. Its id, name and business id go into the
 * selection. Because floors belong to a market, the cached floor list and floor id are cleared.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.openshop.MarketLocation;

class MarketSelectListener implements SingleWheelCallback {

	final RegionPicker owner;
	
	MarketSelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onSubmit(int which) {
		owner.marketDialog.dismiss();
		MarketLocation ml = owner.markets.get(which);
		// A repeat pick of the current market id changes nothing and sends no event.
		if (!owner.selection.getMarketId().equals(ml.getSlid())) {
			owner.selection.setMarketId(ml.getSlid());
			owner.selection.setMarketName(ml.getMarketName());
			owner.selection.setBusinessId(ml.getBusinessId());
			owner.floors = null;
			owner.selection.setFloorId("");
			if (owner.callback instanceof MarketSelectCallback)
				((MarketSelectCallback) owner.callback).onMarketSelected(ml);
		}
	}

}
