/*
 * Requests older transaction messages when the footer asks for more, using the last listed
 * message's time as the cursor and direction "before"; messages must hold at least one item.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

class TransactionMessageLoadMoreListener implements FooterCallback{
	final TransactionMessageAcivity activity;
	TransactionMessageLoadMoreListener(TransactionMessageAcivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onLoadMore() {
		activity.loadMessages(activity.messages
				.get(activity.messages.size() - 1)
				.getTime(),"before");
		
	}

}
