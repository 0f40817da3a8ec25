/*
 * Handles the server reply to deleting one purchase record. On success it lowers the customer's
 * record count, refreshes the colored count text, removes the record from the list, saves the
 * customer on a background thread and broadcasts a customer-data update. API errors are only
 * toasted.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 删除记录回调
 *
 */
class PurchaseRecordDeleteCallback implements ResponseCallback<Void> {
    final PurchaseRecordActivity activity;
    final PurchaseRecord         record;
    PurchaseRecordDeleteCallback(PurchaseRecordActivity activity, PurchaseRecord record) {
        this.activity = activity;
        this.record = record;
    }
    @Override
    public void onResult(ApiResult<Void> result) {
        if(result.hasError()){
            if(result.isApiError()){
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.showLongToast("删除成功!");
            // The count is derived from activity.purchaseRecordsCount, not from the customer's
            // string field, and never drops below zero: 5 becomes 4, and 0 stays 0.
            int purchaseRecordNum = activity.purchaseRecordsCount > 0 ? activity.purchaseRecordsCount - 1 : activity.purchaseRecordsCount;
            // 更新客户信息
            activity.customer.setPurchaseRecordsNum(String.valueOf(purchaseRecordNum));
            String dealNumString = activity.getString(R.string.purchase_record_deal_num, activity.customer.getPurchaseRecordsNum());
            activity.dealNumText.setText(TextColorUtil.colorize(dealNumString, activity, new int[]{R.color.blue}));
            activity.records.remove(record);
            activity.adapter.notifyDataSetChanged();
            // Started after setPurchaseRecordsNum, so the saved customer carries the lowered
            // count.
            new Thread(new PurchaseRecordDeleteSaveTask(this)).start();
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
        }
    }
}
