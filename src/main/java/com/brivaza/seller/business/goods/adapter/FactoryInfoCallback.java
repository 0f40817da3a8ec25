/*
 * Receives the factory edit details requested by GoodsManagerAdapter.loadFactoryInfo and hands
 * them back to the adapter's fillUploadArgs, which stores them and opens the edit screen.
 */
package com.brivaza.seller.business.goods.adapter;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.FactoryGoodEditInfo;
import com.brivaza.seller.model.goods.UploadFastArgs;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FactoryInfoCallback implements ResponseCallback<FactoryGoodEditInfo> {
    final GoodsManagerAdapter adapter;
    /**
     * Despite its name, this holds the goods id that loadFactoryInfo passes in, and it is
     * forwarded as the id for the edit intent.
     */
    final int position;

    FactoryInfoCallback(GoodsManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(ApiResult<FactoryGoodEditInfo> result) {
        // Only API errors are shown as a toast; any other error ends the callback silently, and
        // null data does nothing either.
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(adapter.context, result.getErrorMessage());
            }
            return;
        }

        FactoryGoodEditInfo info = result.getData();
        UploadFastArgs args = new UploadFastArgs();
        if (info != null) {
            adapter.fillUploadArgs(info, args, position);
        }
    }
}
