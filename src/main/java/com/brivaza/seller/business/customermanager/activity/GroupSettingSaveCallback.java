/*
 * Handles the reply to saving a grade from the grade setting screen. On success it copies the id,
 * name, quota, browse flag and discount into the activity's grade and saves that grade locally on
 * a background thread. It then broadcasts the customer and grade update actions and finishes with
 * RESULT_OK, carrying the group name and id. On error, only an API error shows a message and the
 * screen stays open. The progress dialog is dismissed in both cases.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 保存分组数据回调.
 * @class GroupSettingSaveCallback
 */
class GroupSettingSaveCallback implements ResponseCallback<Void> {

    /**
     * 新增分组名称
     */
    final String groupName;

    /**
     * 添加编辑等级.
     */
    final GroupSettingActivity activity;

    /**
     * 采购额度.
     */
    final String purchaseQuota;

    /**
     * 构造函数.
     * @param activity 添加编辑等级
     * @param groupName 分组名称
     * @param purchaseQuota 采购额度
     */
    GroupSettingSaveCallback(final GroupSettingActivity activity, final String groupName, final String purchaseQuota) {
        this.activity = activity;
        this.groupName = groupName;
        this.purchaseQuota = purchaseQuota;
    }

    @Override
    public void onResult(final ApiResult<Void> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.showLongToast("保存成功!");
            activity.grade.setLevelId(activity.groupId);
            activity.grade.setLevelName(groupName);
            activity.grade.setPurchaseQuota(purchaseQuota);
            // The browse flag is stored as the string "1" when the box is checked and "0"
            // otherwise.
            activity.grade.setIsBrowseNewArrival(activity.browseCheckBox.isChecked() ? "1" : "0");
            activity.grade.setDiscount(String.valueOf(activity.discount));
            // The grade fields are all set before the thread starts, so GroupSettingSaveTask
            // writes the updated values.
            new Thread(new GroupSettingSaveTask(this)).start();
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
            Intent intent = new Intent();
            intent.putExtra("groupName", groupName);
            intent.putExtra("groupid", activity.groupId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        activity.progressDialog.dismiss();
    }

}
