/*
 * Handles the server reply to saving grades from the grade edit screen. The loading dialog is
 * dismissed first in every case. An API error shows its message, and other errors show nothing.
 * Success stores the grades locally on a background thread, broadcasts the customer and grade
 * update actions, and closes the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 修改等级，保存完成.
 *
 * @class EditGroupSaveCallback
 */
class EditGroupSaveCallback implements ResponseCallback<String> {

    /**
     * 编辑等级选择界面.
     */
    final EditGroupActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 编辑等级选择界面
     */
    EditGroupSaveCallback(final EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<String> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            new Thread(new EditGroupSaveTask(this)).start();
            activity.showLongToast("保存成功");
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
            activity.finish();
        }
    }

}
