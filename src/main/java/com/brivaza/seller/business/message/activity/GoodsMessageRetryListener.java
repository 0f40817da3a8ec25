/*
 * Retries the first page of goods messages when the page layout's reload fires, with the same null
 * direction and zero time a refresh uses.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class GoodsMessageRetryListener implements PageReloadListener{
	final GoodsMessageActivity activity;
	GoodsMessageRetryListener(GoodsMessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReload() {
		activity.loadMessages(null, 0L);		
	}

}
