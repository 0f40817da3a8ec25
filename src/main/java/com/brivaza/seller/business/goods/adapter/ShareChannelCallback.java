/*
 * Callback for the extra share item that ShareClickListener adds. execute ignores its task and
 * sends the listener's goods item to SellingGoodsAdapter.startPushStyle.
 */
package com.brivaza.seller.business.goods.adapter;

import com.brivaza.seller.basefunction.fragment.ShareCallback;
import com.brivaza.seller.basefunction.fragment.ShareTask;

class ShareChannelCallback implements ShareCallback
{
    final ShareClickListener parentClickListener;

    ShareChannelCallback(ShareClickListener parentClickListener)
    {
        this.parentClickListener = parentClickListener;
    }

    @Override
    public void execute(ShareTask task)
    {
        parentClickListener.adapter.startPushStyle(parentClickListener.goodsInfo);
    }
}
