package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class TransactionMessageReloadListener implements PageReloadListener{
	final TransactionMessageAcivity activity;
	TransactionMessageReloadListener(TransactionMessageAcivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReload() {
		// A null time and null direction ask for a forced refresh of the first page.
		activity.loadMessages(null, null);		
	}

}
