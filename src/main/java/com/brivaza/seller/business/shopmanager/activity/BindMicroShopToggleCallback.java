/*
 * Handles the reply to the request that switches the shop's binding state, keeping the activity's
 * bound flag and checkbox in step. An error toasts only API errors, resets the checkbox and closes
 * the dialog. A success flips the flag only when the reply text is exactly "true"; any other text,
 * null included, keeps the flag and shows a failure toast.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class BindMicroShopToggleCallback implements ResponseCallback<String> {
    final BindMicroShopActivity activity;

    BindMicroShopToggleCallback(BindMicroShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.checkBox.setChecked(activity.bound);
            activity.progressDialog.dismiss();
        } else {
            String value = result.getData();
            // A null reply is compared as empty text, so it takes the failure branch instead of
            // throwing.
            if ("true".equals(value == null ? "" : value)) {
                // The flag flips only on success; a failed call puts the checkbox, which the tap
                // already flipped, back to it.
                activity.bound = !activity.bound;
                String message = activity.bound ? "公开商城二维码" : "隐藏商城二维码";
                activity.showLongToast(message);
                activity.checkBox.setChecked(activity.bound);
            } else {
                activity.checkBox.setChecked(activity.bound);
                activity.showLongToast("操作失败");
            }
            if (!result.isFromCache()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
