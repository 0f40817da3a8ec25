/*
 * Receives the reply to requestStoreData: it ignores the reply once the fragment has no activity,
 * closes the progress dialog if showing, and keeps and caches non-null data. On error it leaves an
 * empty StoreData in place only when none was held.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.openshop.StoreData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
* ResponseCallback implementation for loading store data
*/
class StoreDataCallback implements ResponseCallback<StoreData> {

    final ShopHomeFragment shopHome;

    StoreDataCallback(ShopHomeFragment shopHome) {
        this.shopHome = shopHome;
    }

    @Override
    public void onResult(ApiResult<StoreData> apiResult) {
        if(shopHome.getActivity() == null){
            return;
        }
        if(shopHome.progressDialog!=null&&shopHome.progressDialog.isShowing()){
            shopHome.progressDialog.dismiss();
        }
        if (apiResult.hasError()) {
            if(apiResult.isApiError()){
                shopHome.showToast(apiResult.getErrorMessage());
            }
            if(shopHome.storeData==null){
                shopHome.storeData = new StoreData();
            }
        } else {
            StoreData storeData = apiResult.getData();
            if (storeData != null) {
                shopHome.storeData = storeData;
                // 保存到本地
                ShopPreferences.saveStoreData(shopHome.getActivity(), shopHome.storeData);
            }
        }
        // Every reply that passes the activity check ends here; refreshStore then re-reads
        // ShopPreferences into storeData, so after an error that read may replace the placeholder
        // set above.
        shopHome.mHandler.post(shopHome.retryRunnable);
    }
}
