/*
 * Handles the grade list reply for the custom grade screen. On error it shows an API error message
 * if there is one and calls resumeLoading on the list. On success it stores the grades on the
 * activity, refreshes the list, saves the grades locally on a background thread and ends the pull
 * refresh. The loading dialog is dismissed in every case.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 实现等级列表获取回调接口.
 * @class GradeListCallback
 */
class GradeListCallback implements ResponseCallback<List<Grade>> {

    /**
     * 自定义等级管理器.
     */
    final CustomerGradeActivity activity;

    /**
     * 构造方法.
     * @param activity 自定义等级管理器
     */
    GradeListCallback(final CustomerGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<List<Grade>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.listView.resumeLoading();
        } else {
            activity.grades = result.getData();
            activity.refreshGradeList();
            new Thread(new GradeSaveTask(this)).start();
            activity.listView.finishRefresh();
            activity.gradeAdapter.notifyDataSetChanged();
        }
        activity.loadingDialog.dismiss();
    }

}
