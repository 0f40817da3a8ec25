/*
 * Reload hook for the page layout that restarts SelectNewStyleActivity's goods loading through
 * refreshGoods.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ReloadListener implements PageReloadListener {

	final SelectNewStyleActivity activity;
	
	ReloadListener(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReload() {
		activity.refreshGoods();
	}

}
