/*
 * Handles the reply to a chat-profile request from the customer detail screen. It closes the
 * progress dialog, caches the returned avatar and nickname in the local chat user table, then
 * opens a chat with the returned chat user name. Only API errors show a toast; other failures just
 * close the dialog.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.ContentValues;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.easesdk.IM.view.ChatProgressDialog;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.UserDao;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.easebean.UserInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ChatStartCallback implements ResponseCallback<UserInfo> {
	final ChatProgressDialog dialog;
	final CustomerDetailActivity activity;
	ChatStartCallback(CustomerDetailActivity activity, ChatProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(ApiResult<UserInfo> result) {
		dialog.dismissDialog();
		if (result.hasError()) {
			if (result.isApiError()) {
				ToastUtil.show(
						activity.getApplicationContext(),
						result.getErrorMessage());
			}
		} else {
			UserInfo userInfo = result.getData();
			String nick = userInfo.getUserChatName();
			String username = userInfo.getEasemobUserName();
			String avatar = userInfo.getUserPortrait();
			// Rows are keyed by the activity's userId plus ChatConstants.USER_SUFFIX, not by the
			// returned chat user name.
			UserDao userDao = new UserDao(activity.getApplicationContext());
			ContentValues values = new ContentValues();
			values.put(
					"name",
					activity.userId + ChatConstants.USER_SUFFIX);
			values.put("avatar", avatar);
			values.put("nick", nick);
			// An existing row is updated instead of a new one being inserted, so repeated chats
			// keep one row per key.
			if (userDao.queryByName(activity.userId
					+ ChatConstants.USER_SUFFIX) == null)
				userDao.insert(values);
			else
				userDao.update(
						activity.userId + ChatConstants.USER_SUFFIX, avatar,
						nick);
			
			// Both ids are passed as strings: the session user's uid first and the customer userId
			// second.
			activity.startActivity(ChatActivity.newIntent(
					activity.getApplicationContext(), username, nick,
					avatar, "" + AppManager.getSession().getUser().getUid(),
					activity.userId + "", ChatConstants.APP_TYPE));
		}
	}

}
