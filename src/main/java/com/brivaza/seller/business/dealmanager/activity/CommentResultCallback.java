/*
 * Finishes the order comment screen once the server accepts the comment, returning the order
 * number and list position so the caller can refresh that row; errors leave the screen open.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CommentResultCallback implements ResponseCallback<Void> {
    final OrderCommentActivity activity;

    CommentResultCallback(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<Void> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ToastUtil.show(activity, "评论成功");
            // 用于更新订单列表
            Intent intent = new Intent();
            // The caller gets order_sn and order_position from this intent, and setResult has to
            // come before finish for the data to be delivered.
            intent.putExtra("order_sn", activity.order.getOrderSn());
            intent.putExtra("order_position", activity.position);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
