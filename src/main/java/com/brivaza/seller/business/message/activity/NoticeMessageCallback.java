/*
 * Handles the notice-detail response for the notice activity. A missing connection shows the
 * no-network page, and other errors show the error page after toasting any API message. On success
 * it shows the content, sets the activity result to OK and hands the notice to showNotice.
 */
package com.brivaza.seller.business.message.activity;

import android.app.Activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.NoticeMessage;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 公告消息回调者
 */
class NoticeMessageCallback implements ResponseCallback<NoticeMessage> {

    final NoticeActivity activity;

    NoticeMessageCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<NoticeMessage> result) {
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.pageController.showMessage(activity.getString(R.string.no_net_tip), R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageController.showError();
            }
        } else {
            activity.pageController.showContent();
            // RESULT_OK is returned to the caller only when the notice arrived without error.
            activity.setResult(Activity.RESULT_OK);
            NoticeMessage message = result.getData();
            activity.showNotice(message);
        }
    }
}
