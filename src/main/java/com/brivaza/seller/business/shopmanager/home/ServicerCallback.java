/*
 * Handles the reply to a job-number save: it hides the fragment's progress dialog, and on success
 * caches the returned number in ShopPreferences and calls showServicer with showOperateUI true, so
 * an empty number brings back the input box and its error tip.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ServicerCallback implements ResponseCallback<String> {

    final ShopHomeFragment shopHome;

    ServicerCallback(ShopHomeFragment shopHome) {
        this.shopHome = shopHome;
    }

    @Override
    public void onResult(ApiResult<String> apiResult) {
        // Hidden before any branch, so the dialog closes on failure as well as success.
        shopHome.progressDialog.hide();
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                shopHome.showToast(apiResult.getErrorMessage());
            }
        } else if (apiResult != null) {
            String servicerNum = apiResult.getData();
            ShopPreferences.saveServicePhone(shopHome.getActivity(),servicerNum);
            // 根据保存的工号确定显示文本或输入框
            shopHome.showServicer(servicerNum,true);
        }
        if (apiResult.isApiError()) {
            shopHome.showToast(apiResult.getErrorMessage());
        }
    }
}
