/*
 * Handles one page of bills requested by IncomeListActivity, appending it to the activity's list
 * and updating the paging state of the list view. Whether another page may follow is judged by
 * comparing this page's size with the request's limit in params. The last bill's id is kept in the
 * activity's maxId.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class IncomeListLoadCallback implements ResponseCallback<ArrayList<Bill>> {
    final IncomeListActivity activity;
    final boolean showLoading;
    final Bill.ApiParams params;

    IncomeListLoadCallback(IncomeListActivity activity, boolean showLoading, Bill.ApiParams params) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.params = params;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Bill>> result) {
        // Only requests created with showLoading close the loading dialog.
        if (showLoading) {
            activity.loadingDialog.dismiss();
        }
        if (result.hasError()) {
            if (result.isApiError()) {
                // Code 210005 counts as "no income data" rather than as a failure, so loading
                // finishes instead of resuming.
                if (((ApiError) result.getError()).getCode() == 210005) {
                    activity.showLongToast("没有查询到您的收入数据");
                    activity.listView.finishRefresh();
                } else {
                    activity.showLongToast(result.getErrorMessage());
                    activity.listView.resumeLoading();
                }
            }
            // Any other error replaces the content with the no-network view while no bills have
            // been loaded yet.
            if (activity.bills.isEmpty() && !(result.isApiError()
                    && ((ApiError) result.getError()).getCode() == 210005)) {
                activity.setContentView(activity.noNetworkView);
            }
        } else {
            ArrayList<Bill> bills = result.getData();
            // An empty or null page ends paging. If nothing had been loaded before it, the empty
            // view replaces the whole content.
            if (bills == null || bills.isEmpty()) {
                activity.listView.setNoMore(true);
                if (activity.bills.isEmpty()) {
                    activity.setContentView(activity.emptyView);
                } else {
                    activity.showLongToast("没有更多收入数据");
                }
            } else {
                // Pages are appended, never replaced. With params.limit 20, a page of 15 bills
                // marks the end below, while a full page of 20 keeps loading enabled.
                activity.bills.addAll(bills);
                activity.adapter.notifyDataSetChanged();
                // 如果最后一页
                activity.listView.setNoMore(bills.size() < params.limit);
                // Keeps the id of this page's last bill.
                activity.maxId = bills.get(bills.size() - 1).getId();
            }
            activity.listView.finishRefresh();
        }
    }
}
