/*
 * Routes item actions from ReputationCommentAdapter to ReputationCommentFragment: 1 starts the
 * reply flow, 2 shows the score popup, and 4 shows the reply menu.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.view.View;

import com.brivaza.seller.business.shopmanager.adapter.ReputationItemListener;
import com.brivaza.seller.model.shop.ReputationComment;

/**
 * Serves after user makes some action. Distributes actions.
 * 
 */
class ReputationActionCallback implements ReputationItemListener {

	final ReputationCommentFragment owner;

	ReputationActionCallback(ReputationCommentFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemAction(int position, ReputationComment comment,
			int action, View concernedView) {
		// Set first, for every code, because copyReply, submitReply and deleteReply read the
		// comment at selectedPosition rather than taking it as an argument.
		owner.selectedPosition = position;
        if (action == 1) {
			owner.onCommentAction(position, comment, concernedView);
		} else if (action == 2) {
			owner.showScorePopup(position, comment, concernedView);
		} else if (action == 4) {
			owner.showReplyMenu();
		}
	}
}
