/*
 * A pull-down on the chat list loads the next 20 older stored messages, and asks the server for
 * history when the database has none left.
 */
package com.brivaza.seller.business.chat.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChatOneToOneActivity activity;
	PullRefreshListener(ChatOneToOneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages(true, true);
	}
}
