/*
 * Requests older goods messages when the list footer asks for more, passing the last listed
 * message's time as the cursor with direction "before"; goodsMessages must not be empty.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

class GoodsMessageLoadMoreListener implements FooterCallback{

	final GoodsMessageActivity activity;
	
	GoodsMessageLoadMoreListener(GoodsMessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLoadMore() {
		activity.loadMessages("before",activity.goodsMessages.get(activity.goodsMessages.size() - 1).getTime());		
	}

}
