/*
 * Reads the Boolean reply from SelectNewStyleActivity's freight-template check: true opens the
 * upload dialog, while false or null shows a toast and opens
 * ShowInfoCheck$ShopFreightClassifyActivity.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.seller.business.shopmanager.activity.ShowInfoCheck$ShopFreightClassifyActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 快速上款前检查运费模板：已设置则打开选图对话框，未设置则提示并进入运费模板设置
 */
class FastUploadCallback implements ResponseCallback<Boolean> {

    final SelectNewStyleActivity activity;

    FastUploadCallback(SelectNewStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Boolean> result) {
        if (result.hasError()) {
            // Non-API errors end here silently.
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else if (Boolean.TRUE.equals(result.getData())) {
            activity.getUploadDialog().show();
        } else {
            activity.showLongToast("请先设置运费模板");
            activity.startActivity(new Intent(activity, ShowInfoCheck$ShopFreightClassifyActivity.class));
        }
    }
}
