/*
 * Reloads transaction messages on pull-to-refresh by calling loadMessages with both arguments
 * null.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class TransactionMessageReloadListener implements RefreshCallback{
	final TransactionMessageAcivity activity;
	TransactionMessageReloadListener(TransactionMessageAcivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadMessages(null, null);		
	}

}
