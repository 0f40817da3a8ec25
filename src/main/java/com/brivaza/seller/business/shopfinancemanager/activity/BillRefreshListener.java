package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.framework.widget.OnLoadMoreListener;

class BillRefreshListener implements OnLoadMoreListener
{
    final BillListActivity activity;

    BillRefreshListener(BillListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // Called when the list reaches its end. Fetches further bills with loadBills(false).
        activity.loadBills(false);
    }
}
