/*
 * Completes saving the three price tiers once the server returns their minimum order quantities as
 * one comma-separated string.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.UploadFastArgs.Price;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 起批数量回调：三档价格的起批数量依次为返回的逗号分隔值，然后保存并显示价格
 */
class PriceSaveCallback implements ResponseCallback<String> {

    final GoodsFastUploadActivity activity;
    final Price firstPrice;
    final Price secondPrice;
    final Price thirdPrice;

    PriceSaveCallback(GoodsFastUploadActivity activity, Price firstPrice, Price secondPrice, Price thirdPrice) {
        this.activity = activity;
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.thirdPrice = thirdPrice;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // Closed before the check, so errors close it too.
        activity.loadingDialog.dismiss();
        if (activity.checkResult(result)) {
            // "2,10,50" sets the lower limits to 2, 10 and 50; any fields after the third are
            // ignored.
            String[] fields = result.getData().split(",");
            // With fewer than three fields the old lower limits stay, but the prices are still
            // saved and shown. split drops trailing empties, so "2,10," counts as two fields.
            if (fields.length >= 3) {
                firstPrice.setLower_limit(fields[0]);
                secondPrice.setLower_limit(fields[1]);
                thirdPrice.setLower_limit(fields[2]);
            }
            activity.savePrices(firstPrice, secondPrice, thirdPrice);
            activity.showPriceSummary(firstPrice, secondPrice, thirdPrice);
        }
    }
}
