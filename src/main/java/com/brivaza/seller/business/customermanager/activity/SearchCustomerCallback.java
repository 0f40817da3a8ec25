/*
 * Handles the reply to looking up a customer for the add-contact screen. The returned customer
 * replaces the activity's customer and receives the user id, chosen level id and source before
 * showCustomer displays it. API errors show a fixed failure toast, and the dialog closes either
 * way.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 搜索客户回调
 *
 */
class SearchCustomerCallback implements ResponseCallback<Customer> {
    final SearchCustomerAddContactActivity activity;
    final CustomProgressDialog             dialog;
    final int                              userId;
    SearchCustomerCallback(SearchCustomerAddContactActivity activity, int userId, CustomProgressDialog dialog) {
        this.activity = activity;
        this.userId = userId;
        this.dialog = dialog;
    }
    @Override
    public void onResult(ApiResult<Customer> result) {
        if(result.hasError()){
            if(result.isApiError()) {
                activity.showLongToast("获取客户信息失败!");
            }
        } else {
            activity.customer = result.getData();
            // These fields are set after the reply because their values come from the screen, not
            // the server, so they override whatever the reply held.
            activity.customer.setUserId(userId);
            activity.customer.setLevelId(activity.selectedLevelId);
            activity.customer.setCustomerSource(activity.customerSource);
            // 显示用户信息
            activity.showCustomer();
        }
        dialog.dismiss();
    }
}
