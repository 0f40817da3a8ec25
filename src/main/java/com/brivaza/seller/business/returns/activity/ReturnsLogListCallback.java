package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.model.returns.ReturnsLog;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * Handles the returns log list reply and ends the list view's refresh or loading state.
 */
class ReturnsLogListCallback implements ResponseCallback<List<ReturnsLog>> {
    final ReturnsLogActivity activity;

    ReturnsLogListCallback(ReturnsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<List<ReturnsLog>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            // On error the list's loading state is resumed and the old entries stay.
            activity.mListView.resumeLoading();
        } else {
            List<ReturnsLog> logs = result.getData();
            // Clearing before addAll replaces the list contents, so each refresh shows only the
            // latest server list and never appends duplicates.
            activity.logs.clear();
            activity.logs.addAll(logs);
            activity.logAdapter.notifyDataSetChanged();
            activity.mListView.finishRefresh();
        }
    }
}
