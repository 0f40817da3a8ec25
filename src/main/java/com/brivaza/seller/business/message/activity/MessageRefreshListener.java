/*
 * On pull-to-refresh, reloads the message home data and, only for a logged-in user, binds the
 * activity's userId to the IM binder again.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

class MessageRefreshListener implements OnRefreshListener {

	final MessageActivity activity;
	
	MessageRefreshListener(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.loadHomeData();
		if (activity.userManager.isLoggedIn()) {
			activity.imBinder.bindUser(activity.userId);
		}
	}

}
