/*
 * Routes clicks on the purchase-record screen. The top-right text toggles delete mode on the
 * adapter, and both add controls open AddPurchaseRecordActivity for this customer with request
 * code 786.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.R;

class PurchaseRecordClickListener implements View.OnClickListener {
    final PurchaseRecordActivity activity;
    PurchaseRecordClickListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.topbar_right_textview:
            // Edit mode toggles only when records exist. The isLoading flag serves as the edit
            // state, so the label reads "完成" while deletion is enabled and "编辑" otherwise.
            if(activity.records.size() > 0){
                activity.isLoading = !activity.isLoading;
                activity.topRightText.setText(activity.isLoading ? "完成" : "编辑");
                activity.adapter.setDeletable(activity.isLoading);
                activity.adapter.notifyDataSetChanged();
            }
            break;
        case R.id.purchase_record_add_button:
        case R.id.purchase_record_add:
            Intent intent = new Intent(activity, AddPurchaseRecordActivity.class);
            intent.putExtra("customerid", activity.customerId);
            intent.putExtra("type", "2");
            activity.startActivityForResult(intent, 786);
            break;
        default:
            break;
        }
    }
}
