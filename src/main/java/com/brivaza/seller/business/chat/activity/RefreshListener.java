/*
 * Pull-to-refresh on the conversation list re-reads the database synchronously, then closes the
 * refresh header.
 */
package com.brivaza.seller.business.chat.activity;

import com.brivaza.framework.widget.RefreshCallback;

class RefreshListener implements RefreshCallback {
	final ChatMessageActivity activity;
	
	RefreshListener(ChatMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadMessages();
		activity.listView.finishRefresh();
	}
}
