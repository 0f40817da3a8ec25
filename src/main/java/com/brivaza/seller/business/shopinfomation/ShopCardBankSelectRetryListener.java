/*
 * Reload hook for the bank-select page that calls loadBankList again without first switching the
 * page to a loading state.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 发生错误时，点击重新获取
 **/
class ShopCardBankSelectRetryListener implements PageReloadListener {
    
    final ShopCardBankSelectActivity activity;
    
    ShopCardBankSelectRetryListener(ShopCardBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadBankList();
    }

}
