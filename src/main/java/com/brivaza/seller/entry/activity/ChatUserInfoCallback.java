/*
 * Handles the user-info response requested by MainActivity.loadUserInfo. On success it copies the
 * user's portrait and chat name into the shared static ChatConstants fields.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.easebean.UserInfo;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ChatUserInfoCallback implements ResponseCallback<UserInfo> {
    final MainActivity activity;
    ChatUserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UserInfo> result) {
        // Only API errors show the server's message as a toast; other failures are dropped without
        // any feedback.
        if(result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity.getBaseContext(), result.getErrorMessage());
            }
        } else {
            UserInfo userInfo = result.getData();
            ChatConstants.userPortrait = userInfo.getUserPortrait();
            ChatConstants.userChatName = userInfo.getUserChatName();
        }
    }
}
