/*
 * Applies the loaded mixed-batch setting to its screen. Content is shown before the result is
 * checked, so on failure the page is shown with only a toast for API errors. On success it stores
 * the store status and the saved number; an is-mix value of "1" enables mixing and shows the
 * number, and any other value disables it and hides the input.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.model.goods.MixSet;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class GoodsMixNumLoadCallback implements ResponseCallback<MixSet> {
    final GoodsMixNumActivity activity;

    GoodsMixNumLoadCallback(GoodsMixNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<MixSet> result) {
        activity.pageState.showContent();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            MixSet mixSet = result.getData();
            activity.pendingText = mixSet.getStoreStatus();
            String mixState = mixSet.getIsMix(); // 0关闭；1启用
            activity.savedText = mixSet.getMixNum();
            if (mixState.equals("1")) {
                activity.mixEnabled = true;
                activity.showNum(activity.savedText);
            } else {
                activity.mixEnabled = false;
                activity.hideInput();
            }
        }
    }
}
