/*
 * Takes the chat user info returned for the logged-in seller. On success it publishes the portrait
 * and chat name and stores the chat account name and password on the LoginActivity. It then logs
 * into chat with them through the app instance's login2.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.easebean.UserInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ImUserInfoCallback implements ResponseCallback<UserInfo> {
    final LoginActivity activity;

    ImUserInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserInfo> result) {
        if (!result.hasError()) {
            UserInfo userInfo = result.getData();
            // Portrait and chat name go into static ChatConstants fields, so they apply app-wide.
            ChatConstants.userPortrait = userInfo.getUserPortrait();
            ChatConstants.userChatName = userInfo.getUserChatName();
            // Credentials are kept on the activity and used right away for the chat login.
            activity.easemobUserName = userInfo.getEasemobUserName();
            activity.easemobPassword = userInfo.getEasemobPassWord();
            // login2 reads the two activity fields assigned just above, so they must be set before
            // this call; swapping the order would pass stale values.
            activity.appInstance.login2(activity.easemobUserName, activity.easemobPassword);
        } else {
            // Non-API errors are silent, and the chat login is skipped.
            if (result.isApiError()) {
                ToastUtil.show(activity.getBaseContext(), result.getErrorMessage());
            }
        }
    }
}
