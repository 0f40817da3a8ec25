/*
 * Reload hook for the bind-micro-shop page: when the loading view asks to retry, it puts the
 * activity back into its loading state and calls loadInfo again.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class BindMicroShopRefresher implements PageReloadListener {
	final BindMicroShopActivity activity;
	
	BindMicroShopRefresher(BindMicroShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.pageState.showLoading();
		activity.loadInfo();
	}
	
}
