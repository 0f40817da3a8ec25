/*
 * Handles one page of bills fetched for the bill list, and closes the loading dialog only when
 * this request showed one. On success the page is appended to activity.bills, the adapter is
 * refreshed, the no-more flag is set and the last bill's id is kept in maxId. Error code 210005 is
 * treated as no data and ends the refresh. Other API errors and network failures show a toast and
 * call resumeLoading.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.Activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class BillListCallback implements ResponseCallback<ArrayList<Bill>>
{
    final BillListActivity activity;
    final boolean showDialog;
    final Bill.ApiParams params;

    BillListCallback(BillListActivity activity, boolean showDialog, Bill.ApiParams params)
    {
        this.activity = activity;
        this.showDialog = showDialog;
        this.params = params;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Bill>> result)
    {
        if(showDialog){
            activity.loadingDialog.dismiss();
        }
        if (result.hasError()) {
            if (result.isApiError()) {
                // The cast to ApiError depends on the isApiError check above it.
                if(((ApiError)result.getError()).getCode() == 210005){
                    activity.showLongToast("没有查询到您的收支数据");

                    activity.listView.finishRefresh();

                    // 刷新UI
                    activity.adapter.notifyDataSetChanged();
                }else{
                    activity.showLongToast(result.getErrorMessage());

                    activity.listView.resumeLoading();
                }
            } else {
                activity.showLongToastResource(R.string.no_net_tip);

                activity.listView.resumeLoading();
            }
        } else {
            ArrayList<Bill> list = result.getData();
            if (list != null && !list.isEmpty()) {
                activity.bills.addAll(list);
                activity.adapter.notifyDataSetChanged();

                // 判断是否已经是最后一页了
                activity.listView.setNoMore(list.size() >= params.limit ? false : true);

                // The id of the last bill in the page becomes maxId.
                activity.maxId = list.get(list.size() - 1).getId();
            }else{
                activity.listView.setNoMore(true);
            }
            activity.listView.finishRefresh();

            // A positive infoId is used only once: the first successful load resets it to 0 and
            // sets the activity's result to RESULT_OK.
            if (activity.infoId > 0) {
                activity.infoId = 0;
                activity.setResult(Activity.RESULT_OK);
            }
        }
    }
};
