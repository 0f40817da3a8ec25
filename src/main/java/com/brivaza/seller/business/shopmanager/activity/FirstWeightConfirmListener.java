/*
 * Checks the two weight fields on the delivery-area screen, then opens the special-delivery screen
 * with the weights and the region list. Both fields must be filled and the first weight must be
 * greater than the second; otherwise a toast explains the problem.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class FirstWeightConfirmListener implements View.OnClickListener {
    final DeliveryArea2Activity activity;

    FirstWeightConfirmListener(DeliveryArea2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.firstWeightEdit.getText().toString())
                || TextUtils.isEmpty(activity.secondWeightEdit.getText().toString())) {
            activity.showLongToast("请确认好是否填写了首重和续重的信息！");
        } else {
            // parseDouble accepts whole numbers as well as decimal text such as "1.5".
            double firstWeightValue = Double.parseDouble(activity.firstWeightEdit.getText().toString());
            double secondWeightValue = Double.parseDouble(activity.secondWeightEdit.getText().toString());
            if (firstWeightValue < 0 || secondWeightValue < 0) {
                activity.showLongToast("首重和续重不能为负数！");
            }
            // Equal values are rejected too, e.g. 5 and 5 show the toast, while 5 and 3 go on.
            if (firstWeightValue <= secondWeightValue) {
                activity.showLongToast("续重要比首重少！");
            } else {
                Intent intent = new Intent(activity, ShopSpecialDelivery.class);
                // The extras carry the values from the activity's weight getters, not the parsed
                // doubles.
                intent.putExtra("FirstWeightValue", activity.getFirstWeight());
                intent.putExtra("SecondWeightValue", activity.getSecondWeight());
                Bundle bundle = new Bundle();
                // The regions travel as one serializable extra, so their selection flags reach the
                // next screen.
                bundle.putSerializable("mList", activity.regions);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}
