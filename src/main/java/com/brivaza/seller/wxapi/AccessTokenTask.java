/*
 * Builds the authorization-code exchange URL for the WeChat OAuth access_token endpoint from the
 * activity's appId and code, then runs the request through requestAccessToken on whatever thread
 * executes run(), so code must already be set.
 */
package com.brivaza.seller.wxapi;

class AccessTokenTask implements Runnable {

	final private WXEntryActivity activity;

	AccessTokenTask(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		StringBuilder urlStr = new StringBuilder();
		urlStr.append("https://api.weixin.qq.com/sns/oauth2/access_token?appid=");
		urlStr.append(activity.appId);
		urlStr.append("&secret=");
		urlStr.append("YOUR_WECHAT_APP_SECRET");
		urlStr.append("&code=");
		urlStr.append(activity.code);
		urlStr.append("&grant_type=");
		urlStr.append("authorization_code");
		activity.requestAccessToken(urlStr.toString());
	}
}
