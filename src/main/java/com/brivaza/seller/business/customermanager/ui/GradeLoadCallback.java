/*
 * Handles the grade settings reply for GradeFragment. On success it stores the list in grades,
 * sorts and filters it through refreshGrades, saves it on a new thread and ends the refresh. On
 * error it shows a toast for API errors and calls resumeLoading on the list. In both cases the
 * loading dialog is dismissed.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 请求回调
 */
class GradeLoadCallback implements ResponseCallback<List<Grade>> {
    final GradeFragment fragment;

    GradeLoadCallback(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    public void onResult(ApiResult<List<Grade>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.fragment.showToast(result.getErrorMessage());
            }
            this.fragment.listView.resumeLoading();
        } else {
            this.fragment.grades = result.getData();
            this.fragment.refreshGrades();
            // Started after refreshGrades, so the thread stores the sorted, deduplicated list.
            new Thread(new GradeSaveRunnable(this)).start();
            this.fragment.listView.finishRefresh();
            this.fragment.adapter.notifyDataSetChanged();
        }
        ((MainActivity) this.fragment.getActivity()).getLoadingDialog().dismiss();
    }


}
