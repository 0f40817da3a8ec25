/*
 * Listens to chat connection state for MainActivity: connects are logged, and each disconnect code
 * is wrapped in a DisconnectHandler that runs on the activity's UI thread.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.framework.util.LogUtil;
import com.hyphenate.EMConnectionListener;

class MainConnectionListener implements EMConnectionListener {

	final MainActivity activity;
	
	MainConnectionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onConnected() {
		LogUtil.info("myease", "已连接到服务器");
	}

	@Override
	public void onDisconnected(int error) {
		activity.runOnUiThread(new DisconnectHandler(this, error));
	}

}
