/*
 * Stores the maximum weight returned for the chosen category on the fast-upload activity.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.text.TextUtils;

import com.brivaza.seller.model.goods.CateMaxWeight;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 类目的最大重量
 */
class CategoryCallback implements ResponseCallback<CateMaxWeight> {

    final GoodsFastUploadActivity activity;

    CategoryCallback(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<CateMaxWeight> result) {
        // The dialog closes before the check, so it goes away on failure too.
        activity.loadingDialog.dismiss();
        // A failed call or an empty weight string leaves maxWeight at its earlier value.
        if (activity.checkResult(result) && !TextUtils.isEmpty(result.getData().getWeight())) {
            activity.maxWeight = result.getData().getWeight();
        }
    }
}
