/*
 * When the footer asks for more, requests reimbursements before the time of the last held item; on
 * an empty list get(-1) throws IndexOutOfBoundsException.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

class ReimburseLoadMoreListener implements FooterCallback {

    final ReimburseGoodsActivity activity;

    ReimburseLoadMoreListener(ReimburseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadReimburseGoods("before", activity.reimburses.get(activity.reimburses.size() - 1).getTime());
    }
}
