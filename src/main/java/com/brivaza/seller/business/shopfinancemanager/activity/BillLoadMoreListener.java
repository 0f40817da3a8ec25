package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.framework.widget.OnLoadMoreListener;

class BillLoadMoreListener implements OnLoadMoreListener
{
    final BillListActivity activity;

    BillLoadMoreListener(BillListActivity activity)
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
