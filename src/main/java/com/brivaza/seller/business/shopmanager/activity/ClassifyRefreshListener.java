package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ClassifyRefreshListener implements PageReloadListener {
	final ShowInfoCheck$ShopFreightClassifyActivity activity;

	ClassifyRefreshListener(final ShowInfoCheck$ShopFreightClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		// Reloading the page asks for the transport ways again.
		this.activity.loadTransportData();
	}
}
