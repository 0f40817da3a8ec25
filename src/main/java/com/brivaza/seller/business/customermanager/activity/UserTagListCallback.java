/*
 * Handles the tag list reply for the customer tag screen. On error, an API error shows its message
 * and the list resumes loading. On success the tags go to UserTagSaveTask on a new thread, which
 * stores them and posts them back for display, and the pull refresh ends. The loading dialog is
 * dismissed in both cases.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 标签查询回调.
 *
 * @class UserTagListCallback
 */
class UserTagListCallback implements ResponseCallback<List<UserTag>> {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 客户标签设置
     */
    UserTagListCallback(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<List<UserTag>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.listView.resumeLoading();
        } else {
            List<UserTag> tags = result.getData();
            new Thread(new UserTagSaveTask(this, tags)).start();
            activity.listView.finishRefresh();
        }
        activity.loadingDialog.dismiss();
    }

}
