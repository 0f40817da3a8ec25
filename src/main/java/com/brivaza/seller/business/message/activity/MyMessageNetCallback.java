/*
 * Applies the server's message-record response to the message list activity. On error it may toast
 * the API message and calls resumeLoading; on success it passes the data to updateRecordData.
 * Either way it then switches the page between the no-data notice and the content, and ends the
 * pull-to-refresh.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.NewMessageRecord;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 处理请求消息数据的服务器返回结果
 */
class MyMessageNetCallback implements ResponseCallback<NewMessageRecord> {

    final MyMessageActivity activity;

    MyMessageNetCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<NewMessageRecord> result) {

        if (result.hasError()) {
            // Only API errors with a working connection are toasted; network failures stay silent
            // here.
            if (!result.isNoConnection() && result.isApiError())
                activity.showLongToast(result.getErrorMessage());
            activity.messageListView.resumeLoading();
        } else {
            activity.updateRecordData(result.getData());
        }

        // Checked after both branches, so an error on an empty list also shows the no-data notice.
        if (activity.adapter.isEmpty()) {
            activity.pageController.showMessage(activity.getString(R.string.no_data_tip), R.drawable.pic_img_nomessage);
        } else {
            activity.pageController.showContent();
        }
        activity.messageListView.finishRefresh();
    }
}
