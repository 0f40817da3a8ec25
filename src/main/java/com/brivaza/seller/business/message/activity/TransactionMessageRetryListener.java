package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class TransactionMessageRetryListener implements RefreshCallback{
	final TransactionMessageAcivity activity;
	TransactionMessageRetryListener(TransactionMessageAcivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		// Same as reload: null time and direction force a refresh of the first page.
		activity.loadMessages(null, null);		
	}

}
