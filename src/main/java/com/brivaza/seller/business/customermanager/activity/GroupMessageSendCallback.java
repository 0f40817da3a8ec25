/*
 * Handles the reply to submitting a group message. On success it calls sendGroupMessage with the
 * group name, hides the send button and the send layout, and shows the sent tip. On error, only an
 * API error shows a message. The loading dialog passed in is dismissed in every case, after any
 * view changes.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 群发消息提交回调.
 * @class GroupMessageSendCallback
 */
class GroupMessageSendCallback implements ResponseCallback<Void> {

    /**
     * 群发消息.
     */
    final GroupMessageActivity activity;

    /**
     * 分组名称.
     */
    final String groupName;

    /**
     * 加载进度对话框.
     */
    final CustomProgressDialog loadingDialog;


    /**
     * 构造函数.
     *
     * @param activity 群发消息
     * @param groupName 分组名称
     * @param loadingDialog 加载进度对话框
     */
    GroupMessageSendCallback(final GroupMessageActivity activity, final String groupName,
            final CustomProgressDialog loadingDialog) {
        this.activity = activity;
        this.groupName = groupName;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(final ApiResult<Void> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // The message goes out only after the server accepts the submission, so a failed
            // submit leaves the send controls visible for another try.
            activity.sendGroupMessage(groupName);
            activity.sendButton.setVisibility(View.GONE);
            activity.sendTipLayout.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.group_message_send_layout).setVisibility(View.GONE);
        }
        loadingDialog.dismiss();
    }
}
