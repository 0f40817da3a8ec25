/*
 * Applies a shop-info load result to ShopInfoActivity, closing the loading dialog first. Errors
 * show a no-network message or the error view (toasting API messages) and set allowEmptyStoreName.
 * Success clears that flag, binds the data and shows the content. A null payload instead toasts a
 * failure and closes the screen.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取店铺信息
 * 
 */
class ShopInfoLoadCallback2 implements ResponseCallback<ShopInfo> {
    
    final ShopInfoActivity activity;
    
    ShopInfoLoadCallback2(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ShopInfo> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isNoConnection()) {
                activity.pageController.showMessage(
                        activity.getString(R.string.no_net_tip),
                        R.drawable.pic_img_nonetwork);
            } else {
                if (result.isApiError()) {
                    activity.showLongToast(result.getErrorMessage());
                }
                activity.pageController.showError();
            }
            activity.allowEmptyStoreName = true;
        } else {
            activity.allowEmptyStoreName = false;
            activity.shopInfo = result.getData();
            if (activity.shopInfo == null) {
                activity.showLongToastResource(R.string.general_operation_fail);
                activity.finish();
            } else {
                activity.bindShopInfo();
                // Cached data is shown, but dataLoaded stays false until a fresh network result
                // has been bound.
                if (!result.isFromCache()) {
                    activity.dataLoaded = true;
                }
                activity.pageController.showContent();
            }
        }
    }

}
