/*
 * Hides the fragment's network tip; NetworkChangeReceiver posts it to run 2000 ms after showing
 * the tip.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.view.View;

class HideNetworkTipRunnable implements Runnable {
	private final NetworkChangeReceiver receiver;

	HideNetworkTipRunnable(NetworkChangeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.fragment.networkTipView.setVisibility(View.GONE);
	}
}
