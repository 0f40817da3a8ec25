/*
 * Handles the state view's reload action on the conversation list by showing the empty text again;
 * stored messages are not re-read here.
 */
package com.brivaza.seller.business.chat.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class EmptyDataListener implements PageReloadListener {
	final ChatMessageActivity activity;
	
	EmptyDataListener(ChatMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReload() {
		activity.stateView.showEmpty("没有数据");
	}
}
