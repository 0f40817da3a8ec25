/*
 * Takes the default colour and size lists for a category and stores them on the fast-upload
 * activity.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.AllColorAndSize;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 类目的默认颜色和尺码
 */
class ColorSizeCallback implements ResponseCallback<AllColorAndSize> {

    final GoodsFastUploadActivity activity;

    ColorSizeCallback(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AllColorAndSize> result) {
        // Closed before the check, so a failed call closes it too.
        activity.loadingDialog.dismiss();
        // A failed call or missing default data keeps the stored lists; otherwise both are
        // replaced, even by null values.
        if (activity.checkResult(result) && result.getData().getDefaultData() != null) {
            AllColorAndSize.Default defaults = result.getData().getDefaultData();
            activity.colorList = defaults.getColor();
            activity.defaultSizes = defaults.getSize();
        }
    }
}
