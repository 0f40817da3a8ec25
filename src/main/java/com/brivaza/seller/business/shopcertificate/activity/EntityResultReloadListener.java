/*
 * Lets the entity result page's reload action fetch the certification status again.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 刷新当前页面回调函数。
 */
class EntityResultReloadListener implements PageReloadListener
{
    final EntityResultActivity activity;
    EntityResultReloadListener(EntityResultActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 点击刷新按钮。
     */
    @Override
    public void onReload()
    {
        // Reloading restarts at the status fetch, which precedes the certificate fetch.
        activity.fetchStatus();
    }
}
