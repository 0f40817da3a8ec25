/*
 * Loads the card data behind the shop QR-code page and hands it to
 * ShopQrcodeActivity.showShopInfo. Only API errors are toasted, and nothing is shown on failure.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.CardInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopQrcodeLoadCallback implements ResponseCallback<CardInfo> {

    final ShopQrcodeActivity activity;
    
    ShopQrcodeLoadCallback(ShopQrcodeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(ApiResult<CardInfo> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.cardInfo = result.getData();
            
            // A success without data falls back to an empty CardInfo, so showShopInfo does not get
            // a null cardInfo from this path.
            if (activity.cardInfo == null) {
                activity.cardInfo = new CardInfo();
            }
            
            activity.showShopInfo();
        }
    }
}
