/*
 * Handles the server reply to inviting a customer. On success it saves the returned customer id on
 * a background thread, shows a toast, broadcasts a customer-data update and shows a dialog whose
 * button leads on through InviteSuccessDialogClickListener. On error it toasts only API errors.
 * The progress dialog is dismissed in both cases.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 邀请客户回调
 *
 */
class InviteCustomerCallback implements ResponseCallback<Customer> {
    final InviteCustomerActivity activity;
    InviteCustomerCallback(InviteCustomerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<Customer> result) {
        if(result.hasError()) {
            if(result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            final Customer customer = result.getData();
            new Thread(new InviteCustomerSaveTask(this, customer)).start();
            activity.showLongToast("添加成功!");
            //更新客户信息
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
            // 弹出提示，提示“用户发出了邀请短信，请静候佳音”
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                                       .setTitle("邀请成功")
                                                       .setMessage("已经对您的用户发出了邀请短信，请静候佳音。")
                                                       .setPositiveButton("确定", new InviteSuccessDialogClickListener(this, customer));
            // Non-cancelable, so the user can only leave through the button, which finishes the
            // activity with a result.
            builder.setCancelable(false);
            builder.create().show();
        }
        activity.progressDialog.dismiss();
    }
}
