/*
 * Handles the result of a chat login started by UserSession.login2. Success logs the current user
 * and loads all stored conversations; failure is logged, and error code 303 retries the same
 * login.
 */
package com.brivaza.seller.init;

import com.brivaza.framework.util.LogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class LoginCallback implements EMCallBack {

	final UserSession session;
	final String username;
	final String password;
	
	LoginCallback(UserSession session, String username, String password) {
		this.session = session;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess() {
		LogUtil.info("myease", "登录成功        " + EMClient.getInstance().getCurrentUser());
		EMClient.getInstance().chatManager().loadAllConversations();
	}

	@Override
	public void onProgress(int progress, String status) {}

	@Override
	public void onError(int code, String message) {
		LogUtil.info("myease", "登录失败" + message + "            " + code);
		// 错误码303时重新登录
		if(code == 303){
			// Each retry creates a fresh LoginCallback, so every further 303 triggers another
			// attempt with the same credentials.
			session.login2(username, password);
		}
	}
}
