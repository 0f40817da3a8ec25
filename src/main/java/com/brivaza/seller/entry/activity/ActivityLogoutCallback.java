/*
 * Finishes chat logout for the activity side. On success it releases the chat database manager,
 * blanks ChatConstants.currentUserId and releases ChatManager; on failure it only logs.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.DatabaseManager;
import com.brivaza.framework.util.LogUtil;
import com.hyphenate.EMCallBack;

class ActivityLogoutCallback implements EMCallBack {

	final DisconnectHandler disconnectTask;
	
	ActivityLogoutCallback(DisconnectHandler task) {
		this.disconnectTask = task;
	}

	@Override
	public void onSuccess() {
		LogUtil.info("myease", "退出成功");
		// Runs only after the chat server confirms logout, so local chat state stays in place
		// until then.
		DatabaseManager.getInstance().release();
		ChatConstants.currentUserId = "";
		ChatManager.getInstance().release();
	}

	@Override
	public void onProgress(int progress, String status) {}

	@Override
	public void onError(int code, String message) {
		LogUtil.info("myease", "退出失败");
	}
	
}
