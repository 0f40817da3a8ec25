/*
 * Bridges the list footer's load-more event to loadComments(false), which fetches the next page
 * without showing the progress dialog.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.framework.widget.FooterCallback;

/**
 * Serves when event of loading more happen.
 */
class RefreshCallback implements FooterCallback {

	final ReputationCommentFragment owner;

	RefreshCallback(ReputationCommentFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.loadComments(false);
	}
}
