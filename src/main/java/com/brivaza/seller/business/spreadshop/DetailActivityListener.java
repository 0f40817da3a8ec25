/*
 * Forwards a page reload request to the detail activity's current fragment by calling its
 * reload(); nothing happens while no fragment is set.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class DetailActivityListener implements PageReloadListener{
    //定义句柄，获取页面中的相关信息
    final SpreadCustomerDetailActivity activity;
    
    
    DetailActivityListener(SpreadCustomerDetailActivity activity){
        this.activity = activity;
    }
    
    /**
     * @see com.brivaza.sellerbuyer.ui.base.PageReloadListener#onReload()
     */
    @Override
    public void onReload() {
        if (activity.currentFragment != null) {
            activity.currentFragment.reload();
        }

    }

}
