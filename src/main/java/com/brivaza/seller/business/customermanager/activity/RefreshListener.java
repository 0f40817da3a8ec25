/*
 * Reload hook for the detail page's loader: each reload request runs loadCustomer again on the
 * activity.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class RefreshListener implements PageReloadListener {
	final CustomerDetailActivity activity;
	RefreshListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReload() {
		activity.loadCustomer();
	}

}
