/*
 * Applies the server's reply to adding a seller remark: on success it confirms with a toast, sets
 * RESULT_OK and shows the remark text in the detail screen.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class AddRemarkCallback implements ResponseCallback<Void> {
    final OrderDetailActicity activity;

    final String remark;

    AddRemarkCallback(OrderDetailActicity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // Only API errors carry a message to show; other failures end silently and leave the
        // remark view unchanged.
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ToastUtil.show(activity, "备注添加成功");
            activity.setResult(Activity.RESULT_OK);
            activity.sellerRemarkView.setText("备注信息：" + remark);
        }
    }
}
