/*
 * Opens AddPurchaseRecordActivity from the purchase-record edit screen. It passes the activity's
 * customer id, current record and goods list as extras, together with a type of "1".
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
 * 添加商品监听
 * @class AddPurchaseRecordClickListener
 */
class AddPurchaseRecordClickListener implements View.OnClickListener {

    /**
     * 修改交易记录主界面.
     */
    final EditPurchaseRecordActivity activity;

    /**
     * 构造函数.
     * @param activity 修改交易记录主界面
     */
    AddPurchaseRecordClickListener(final EditPurchaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, AddPurchaseRecordActivity.class);
        intent.putExtra("customerid", activity.customerId);
        intent.putExtra("record", activity.purchaseRecord);
        // The cast only succeeds if the activity's goods list is a serializable list
        // implementation.
        intent.putExtra("goodsList", (Serializable) activity.goods);
        intent.putExtra("type", "1");
        // The result comes back to the activity's onActivityResult under request code 600.
        activity.startActivityForResult(intent, 600);
    }
}
