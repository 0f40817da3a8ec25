package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Package-private response callback registered by GoodsFastUploadActivity.
 * Parses the comma-separated response into UploadFastArgs.Price entries and
 * hands them to the price dialog and the upload arguments.
 */
class PriceCallback implements ResponseCallback<String> {

    final GoodsFastUploadActivity activity;
    final ArrayList prices;

    /**
     * The caller owns this list. New prices are appended to it, not replacing what it already
     * holds.
     */
    PriceCallback(GoodsFastUploadActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.prices = arrayList;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // Nothing is added when checkResult rejects the result.
        if (activity.checkResult(result)) {
            // The data must hold at least three comma-separated fields. Only the first three are
            // used, each with an empty second value.
            String[] fields = result.getData().split(",");
            prices.add(new UploadFastArgs.Price(fields[0], ""));
            prices.add(new UploadFastArgs.Price(fields[1], ""));
            prices.add(new UploadFastArgs.Price(fields[2], ""));
            // The same list object goes to both the dialog and the upload arguments.
            activity.priceDialog.setPrices(prices);
            activity.uploadArgs.setPrice(prices);
        }
    }
}
