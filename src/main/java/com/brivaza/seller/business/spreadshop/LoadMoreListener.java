/*
 * Reload hook for the activity: each onReload call runs loadData(true) on the owning
 * SpreadShopActivity.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class LoadMoreListener implements PageReloadListener
{
    final SpreadShopActivity activity;

    LoadMoreListener(SpreadShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReload()
    {
        activity.loadData(true);
    }
}
