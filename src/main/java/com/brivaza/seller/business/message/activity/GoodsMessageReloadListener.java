/*
 * Reloads the first page of goods messages on pull-to-refresh by calling loadMessages with no
 * direction and a zero time.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class GoodsMessageReloadListener implements RefreshCallback{
	final GoodsMessageActivity activity;
	GoodsMessageReloadListener(GoodsMessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadMessages(null, 0L);		
	}
	

}
