/*
 * Handles the reply to a buyer chat-profile request. It upserts the buyer into the local chat-user
 * table, keyed by buyer id plus ChatConstants.USER_SUFFIX, then opens ChatActivity with the
 * returned chat name and portrait.
 */
package com.brivaza.seller.business.returns.activity;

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

class ContactBuyerCallback implements ResponseCallback<UserInfo> {
    final ReturnsDetailActivity activity;
    final ChatProgressDialog dialog;

    ContactBuyerCallback(ReturnsDetailActivity activity, ChatProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ApiResult<UserInfo> result) {
        // The progress dialog closes first on every path. Only API errors show a toast; other
        // failures end with no message.
        dialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity.getApplicationContext(), result.getErrorMessage());
            }
        } else {
            UserInfo userInfo = result.getData();
            String userName = userInfo.getUserChatName();
            // The chat target passed to ChatActivity is the server's easemob user name. The local
            // table key is built from the buyer id instead.
            String userId = userInfo.getEasemobUserName();
            String headImage = userInfo.getUserPortrait();
            UserDao userDao = new UserDao(activity.getApplicationContext());

            ContentValues values = new ContentValues();
            values.put("name", activity.order.getBuyerId() + ChatConstants.USER_SUFFIX);
            values.put("avatar", headImage);
            values.put("nick", userName);

            // This is an upsert: insert when no row has this key, otherwise update the avatar and
            // nick. Repeated contacts therefore never add duplicate rows.
            if (userDao.queryByName(activity.order.getBuyerId() + ChatConstants.USER_SUFFIX) == null) {
                userDao.insert(values);
            } else {
                userDao.update(activity.order.getBuyerId() + ChatConstants.USER_SUFFIX,
                        headImage, userName);
            }
            // The seller uid and the buyer id are turned into strings by concatenating them with
            // an empty string.
            activity.startActivity(ChatActivity.newIntent(activity.getApplicationContext(),
                    userId, userName, headImage, "" + AppManager.getSession().getUser().getUid(),
                    "" + activity.order.getBuyerId(), ChatConstants.CHAT_TYPE));
        }
    }

}
