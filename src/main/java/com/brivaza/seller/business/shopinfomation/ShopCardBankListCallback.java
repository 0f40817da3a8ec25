/*
 * Result handler for the bank-list request of ShopCardBankSelectActivity, switching pageLayout
 * between its error and content states. Every kind of error takes the error view, from which
 * ShopCardBankSelectRetryListener can reload.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.BankList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopCardBankListCallback implements ResponseCallback<BankList> {
    
    final ShopCardBankSelectActivity activity;
    
    ShopCardBankListCallback(ShopCardBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<BankList> result) {
        if (result.hasError()) {
            // 读取开户行列表出错
            activity.pageLayout.showError();
        } else {
            // 已加载过，不再重复显示
            if (activity.list1Layout.getChildCount() == 0) {
                activity.showBankLists(result.getData());
                activity.pageLayout.showContent();
            }
        }
    }

}
