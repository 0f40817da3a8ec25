/*
 * Finishes opening a chat with a visitor once the user-info request returns. The progress dialog
 * is dismissed first on every result, and errors only show a toast when they are API errors. On
 * success the visitor's nickname and portrait are stored in UserDao under userId plus APP_SUFFIX.
 * ChatActivity then starts with the chat user name, nickname, portrait, the signed-in seller's uid
 * and the visitor id.
 */
package com.brivaza.seller.business.customerfootprint;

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

  final CustomerFootprintActivity activity;
  final ChatProgressDialog dialog;
  final String userId;

  public ChatStartCallback(CustomerFootprintActivity activity, ChatProgressDialog dialog, String userId) {
    this.activity = activity;
    this.dialog = dialog;
    this.userId = userId;
  }

  @Override
  public void onResult(ApiResult<UserInfo> result) {
    dialog.dismissDialog();
    if (result.hasError()) {
      if (result.isApiError()) {
        ToastUtil.show(activity.getBaseContext(), result.getErrorMessage());
      }
    } else {

      UserInfo userInfo = result.getData();
      String name = userInfo.getUserChatName();
      String easemobUserName = userInfo.getEasemobUserName();
      String headIcon = userInfo.getUserPortrait();
      //先存入数据库
      UserDao dao = new UserDao(activity.getApplicationContext());
      ContentValues cv = new ContentValues();
      cv.put("name", userId + ChatConstants.APP_SUFFIX);
      cv.put("avatar", headIcon);
      cv.put("nick", name);

      // Looking the name up first keeps a single row per contact: a new name is inserted, an
      // existing one has its avatar and nickname updated.
      if (dao.queryByName(userId + ChatConstants.APP_SUFFIX) == null) {
        dao.insert(cv);
      } else {
        dao.update(userId + ChatConstants.APP_SUFFIX, headIcon, name);
      }
      //开启聊天界面
      activity.startActivity(ChatActivity.newIntent(activity.getBaseContext(), easemobUserName, name,
          headIcon, "" + AppManager.getSession().getUser().getUid(), "" + userId, ChatConstants.CHAT_SOURCE));
    }

  }
}
