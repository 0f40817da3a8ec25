/*
 * Holds the signed-in seller in memory and in the "user_info" shared preferences. init builds the
 * single instance and restores a stored user; saveUser stamps the token expiry and persists the
 * user, isLoggedIn checks it, and clearUser or logout2 remove it. The same preferences also hold
 * push_deal_message, fright_temp and push-binding values, which clearUser keeps and logout2 wipes.
 */
package com.brivaza.seller.init;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.seller.model.login.Store;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.push.PushBindInfo;
import com.hyphenate.chat.EMClient;

public class UserSession {
	/**
	 * Static and assigned by the constructor, so every method that touches prefs requires init to
	 * have run first.
	 */
	private static SharedPreferences prefs;
	private static UserSession instance;

	private NotificationManager mNotificationManager;
	private User user;
	private Context context;

	/**
	 * Returns null until init has been called.
	 */
	public static UserSession getInstance() {
		return instance;
	}

	/**
	 * Only the first call constructs the instance and restores the user; the context passed on
	 * later calls is ignored.
	 */
	static UserSession init(Context context) {
		if (instance == null) {
			instance = new UserSession(context);
			instance.restoreUser();
		}
		return instance;
	}

	private void sendCloseBroadcast() {
		Intent broadCastIntent = new Intent("com.brivaza.selly.close");
		context.sendBroadcast(broadCastIntent);
	}

	/**
	 * Expired once the current time reaches the stored absolute expiry in milliseconds; with no
	 * user it reports valid and leaves the null check to isLoggedIn.
	 */
	private boolean isTokenValid() {
		if (user != null) {
			long tokenExpired = Long.parseLong(user.getTokenExpired());
			if (System.currentTimeMillis() >= tokenExpired) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops the held user and the user fields saveUserInfo stored; push and bind settings stay.
	 */
	public void clearUser() {
		user = null;
		Editor editor = prefs.edit();
		for (String key : new String[]{"uid", "mobile", "userName", "nickName", "portrait", "storeName", "rank",
				"storeStatus", "store_is_open", "hasAppStore", "storeVision", "tokenExpired", "tokenKey", "reason",
				"realName", "status"}) {
			editor.remove(key);
		}
		editor.commit();
	}

	public void savePushDealMessage(int pushDealMessage) {
		Editor editor = prefs.edit();
		editor.putInt("push_deal_message", pushDealMessage);
		editor.commit();
	}

	public void saveUser(User user) {
		// Converts the server's relative expiry in seconds to an absolute time: at now=1,000,000
		// ms, "7200" becomes "8200000" (1,000,000 + 7,200 × 1000).
		user.setTokenExpired(String.valueOf(System.currentTimeMillis()
				+ Long.parseLong(user.getTokenExpired()) * 1000L));
		this.user = user;
		saveUserInfo(this.user);
		// Also publishes the uid as the chat layer's current user id.
		ChatConstants.currentUserId = this.user.getUid();
	}

	public void saveBindInfo(PushBindInfo bindInfo) {
		// Old binding keys are removed first, in their own commit, before the new four are
		// written.
		clearBindInfo();
		Editor editor = prefs.edit();
		editor.putString("bind_appid", bindInfo.getAppid());
		editor.putString("bind_userId", bindInfo.getUserId());
		editor.putString("bind_channelId", bindInfo.getChannelId());
		editor.putString("bind_requestId", bindInfo.getRequestId());
		editor.commit();
	}

	public void login2(final String username, final String password) {
		// Does nothing when either credential is null; the result arrives in LoginCallback.
		if (null != username && null != password) {
			EMClient.getInstance().login(username, password,
					new LoginCallback(this, username, password));
		}
	}

	public void saveFrightTemp(boolean fright) {
		Editor editor = prefs.edit();
		editor.putBoolean("fright_temp", fright);
		editor.commit();
	}

	/**
	 * Writes tokenExpired as given, so callers other than saveUser must supply the absolute
	 * millisecond value that isTokenValid expects; getStore() must be non-null.
	 */
	public void saveUserInfo(User user) {
		Editor editor = prefs.edit();
		editor.putString("uid", user.getUid());
		editor.putString("mobile", user.getMobile());
		editor.putString("userName", user.getUserName());
		editor.putString("nickName", user.getNickName());
		editor.putString("portrait", user.getPortrait());

		editor.putString("storeName", user.getStore().getStoreName());
		editor.putString("rank", user.getStore().getStoreRank());
		editor.putInt("storeStatus", user.getStore().getStoreStatus());
		editor.putBoolean("store_is_open", user.getStore().isOpenStore());
		editor.putInt("hasAppStore", user.getStore().getHasAppStore());
		editor.putInt("storeVision", user.getStore().getStoreVision());

		editor.putString("tokenExpired", user.getTokenExpired());
		editor.putString("tokenKey", user.getTokenKey());
		editor.putString("reason", user.getReasons());
		editor.putString("realName", user.getRealName());
		editor.putInt("status", user.getEntityStatus());

		editor.commit();
	}

	private UserSession(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		this.mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void cancelNotifications() {
		this.mNotificationManager.cancelAll();
	}

	public boolean isLoggedIn() {
		if (user == null) {
			return false;
		}
		return isTokenValid();
	}

	public User getUser() {
		return user;
	}

	public void logout2() {
		// Clears every key in the file, including the push, fright_temp and binding values that
		// clearUser keeps. It then drops the user, cancels all notifications, broadcasts the close
		// action and starts chat logout with SessionLogoutCallback.
		if (prefs.contains("uid")) {
			prefs.edit().clear().commit();
		}
		user = null;
		cancelNotifications();
		sendCloseBroadcast();
		EMClient.getInstance().logout(true, new SessionLogoutCallback(this));
	}

	public void restoreUser() {
		// A user is rebuilt only when "uid" is stored; other missing keys fall back to "", 0 or
		// false, and tokenExpired comes back as the absolute value saveUser already converted.
		if (prefs.contains("uid")) {
			user = new User();
			user.setUid(prefs.getString("uid", ""));
			user.setMobile(prefs.getString("mobile", ""));
			user.setUserName(prefs.getString("userName", ""));
			user.setNickName(prefs.getString("nickName", ""));
			user.setPortrait(prefs.getString("portrait", ""));

			user.setTokenExpired(prefs.getString("tokenExpired", ""));
			user.setTokenKey(prefs.getString("tokenKey", ""));
			user.setReasons(prefs.getString("reason", ""));
			user.setEntityStatus(prefs.getInt("status", 0));
			user.setRealName(prefs.getString("realName", ""));
			Store store = new Store();
			store.setStoreName(prefs.getString("storeName", ""));
			store.setStoreRank(prefs.getString("rank", ""));
			store.setStoreStatus(prefs.getInt("storeStatus", 0));
			store.setOpenStore(prefs.getBoolean("store_is_open", false));
			store.setHasAppStore(prefs.getInt("hasAppStore", 0));
			store.setStoreVision(prefs.getInt("storeVision", 0));
			user.setStore(store);
		}
	}

	public int getPushDealMessage() {
		return prefs.getInt("push_deal_message", 0);
	}

	public boolean getFrightTemp() {
		return prefs.getBoolean("fright_temp", false);
	}

	/**
	 * Returns null unless "bind_userId" is stored.
	 */
	public PushBindInfo getBindInfo() {
		PushBindInfo result = null;
		if (prefs.contains("bind_userId")) {
			result = new PushBindInfo();
			result.setAppid(prefs.getString("bind_appid", ""));
			result.setUserId(prefs.getString("bind_userId", ""));
			result.setChannelId(prefs.getString("bind_channelId", ""));
			result.setRequestId(prefs.getString("bind_requestId", ""));
		}
		return result;
	}

	public void clearBindInfo() {
		// Nothing is written when no binding is stored.
		if (prefs.contains("bind_userId")) {
			Editor editor = prefs.edit();
			editor.remove("bind_appid");
			editor.remove("bind_userId");
			editor.remove("bind_channelId");
			editor.remove("bind_requestId");
			editor.commit();
		}
	}

	public String getUid() {
		return user != null ? user.getUid() : "";
	}
}
