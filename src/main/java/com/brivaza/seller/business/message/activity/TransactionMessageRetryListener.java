/*
 * Retries loading transaction messages from the status view's reload action, with both
 * loadMessages arguments null, as a pull-to-refresh does.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class TransactionMessageRetryListener implements PageReloadListener{
	final TransactionMessageAcivity activity;
	TransactionMessageRetryListener(TransactionMessageAcivity activity){
		this.activity = activity;
	}
	@Override
	public void onReload() {
		activity.loadMessages(null, null);		
	}

}
