/*
 * Forwards the price dialog's results to the fast-upload activity. Valid input starts loadPrices
 * with the three tiers; invalid input shows a toast. The class shares its name with the interface
 * it implements, which is why that interface is written out in full.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.UploadFastArgs.Price;

/**
 * 价格输入完成：读取起批数量后保存价格
 */
class PriceSubmitListener implements com.brivaza.seller.business.fast_upload.dialog.PriceSubmitListener {

    final GoodsFastUploadActivity activity;

    PriceSubmitListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(Price brokenLotPrice, Price gettingGoodsPrice, Price packPrice) {
        activity.loadPrices(brokenLotPrice, gettingGoodsPrice, packPrice);
    }

    @Override
    public void onInvalid() {
        activity.showToast("请填写价格");
    }
}
