/*
 * Reacts to connectivity broadcasts by showing or hiding the fragment's network tip. With both
 * mobile and Wi-Fi down, the tip appears only if there are upload goods and is hidden again 2
 * seconds later; any connection hides it at once.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;

class NetworkChangeReceiver extends BroadcastReceiver {
	final GoodsNotShelfFragment fragment;

	NetworkChangeReceiver(GoodsNotShelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager man = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = man
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = man
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A missing NetworkInfo counts as disconnected, so "offline" means neither network reports
		// connected.
		if ((mobNetInfo == null || !mobNetInfo.isConnected())
				&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
			// 无网络状态
			if (fragment.uploadGoods == null || fragment.uploadGoods.isEmpty()) {
				fragment.networkTipView.setVisibility(View.GONE);
			} else {
				fragment.networkTipView.setVisibility(View.VISIBLE);
			}
			// Scheduled even when the tip was left hidden, so that path hides an already hidden
			// view.
			new Handler().postDelayed(new HideNetworkTipRunnable(this), 2000);
		} else {
			// 网络状态良好
			fragment.networkTipView.setVisibility(View.GONE);
		}
	}
}
