/*
 * Reacts to a chat disconnect code on the UI thread, where MainConnectionListener posts it. A
 * removed account is only logged, and a login from another device logs out of chat and queues
 * RelaunchMainTask. Any other code logs whether the device still has a network.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.framework.util.LogUtil;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

class DisconnectHandler implements Runnable {

	final MainConnectionListener connectionListener;
	final int errorCode;
	
	DisconnectHandler(MainConnectionListener connectionListener, int errorCode) {
		this.connectionListener = connectionListener;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		if (errorCode == EMError.USER_REMOVED) {
			// 帐号已经被移除
			LogUtil.info("myease", "账号移除");
		} else if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
			LogUtil.info("myease", "被踢");
			// 帐号在其他设备登录
			EMClient.getInstance().logout(true, new ActivityLogoutCallback(this));
			// Handed to UiHelper right after logout starts, not from the logout callback, so the
			// relaunch does not wait for logout to finish.
			UiHelper.runOnUiThread(new RelaunchMainTask(this));
		} else {
			if (NetUtils.hasNetwork(connectionListener.activity)) {
				LogUtil.info("myease", "连接不到服务器");
			} else {
				LogUtil.info("myease", "当前网络不可用");
			}
		}
	}
}
