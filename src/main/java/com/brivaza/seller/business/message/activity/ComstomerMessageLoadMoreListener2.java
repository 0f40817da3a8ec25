/*
 * Forwards a pull-to-refresh from the list widget to the activity's loadNewerMessages, which holds
 * the request logic.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class ComstomerMessageLoadMoreListener2 implements RefreshCallback{

	final ComstomerMessageActivity activity;
	
	ComstomerMessageLoadMoreListener2(ComstomerMessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.loadNewerMessages();		
	}
	
}
