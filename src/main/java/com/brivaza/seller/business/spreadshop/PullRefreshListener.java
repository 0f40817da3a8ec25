/*
 * Pull-to-refresh hook: whenever the PullToRefreshView reports a refresh, it calls loadData(false)
 * on the activity. The reload listener uses true instead, and the view argument is ignored.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

class PullRefreshListener implements OnRefreshListener
{
    final SpreadShopActivity activity;

    PullRefreshListener(SpreadShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view)
    {
        activity.loadData(false);
    }
}
