/*
 * Footer load-more hook that asks SelectNewStyleActivity for the page after the last loaded one,
 * appending rather than clearing.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.FooterCallback;

class LoadMoreListener implements FooterCallback {

	final SelectNewStyleActivity activity;

	LoadMoreListener(SelectNewStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.loadGoods(activity.page + 1, false);
	}

}
