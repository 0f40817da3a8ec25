/*
 * Completes the chat logout that UserSession.logout2 starts. On success it releases the chat
 * database manager, blanks ChatConstants.currentUserId and releases ChatManager; on failure it
 * only logs.
 */
package com.brivaza.seller.init;

import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.DatabaseManager;
import com.brivaza.framework.util.LogUtil;
import com.hyphenate.EMCallBack;

class SessionLogoutCallback implements EMCallBack {

	final UserSession session;
	
	SessionLogoutCallback(UserSession session) {
		this.session = session;
	}

	@Override
	public void onSuccess() {
		LogUtil.info("myease", "退出成功");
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
