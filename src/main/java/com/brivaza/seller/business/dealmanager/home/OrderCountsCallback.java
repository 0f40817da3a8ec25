/*
 * Receives the order-count response requested by DealHomeFragment.loadOrderCounts and writes it
 * into the fragment's package-private views. A total of zero swaps the list container for the
 * empty-state layout. Otherwise the list is shown and the empty layout hidden. Each of the seven
 * status labels gets formatCount text, so zeros show blank and values over 99 show "(99+)". An
 * error result changes nothing.
 */
package com.brivaza.seller.business.dealmanager.home;

import android.view.View;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.seller.model.dealmanage.OrderTypeCounts;

class OrderCountsCallback implements ResponseCallback<OrderTypeCounts> {

    final DealHomeFragment fragment;

    OrderCountsCallback(final DealHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<OrderTypeCounts> result) {
        if (!result.hasError()) {
            OrderTypeCounts counts = result.getData();
            // Only the overall total decides the visibility switch. The per-status counts below
            // are written either way.
            if (counts.getAllorder() == 0) {
                fragment.listContainer.setVisibility(View.GONE);
                fragment.emptyStateLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.listContainer.setVisibility(View.VISIBLE);
                fragment.emptyStateLayout.setVisibility(View.GONE);
            }

            // 显示每个状态的订单数量
            fragment.acceptedCountView.setText(fragment.formatCount(counts.getAccepted()));
            fragment.shippedCountView.setText(fragment.formatCount(counts.getShipped()));
            fragment.rejectedCountView.setText(fragment.formatCount(counts.getRejected()));
            fragment.pendingCountView.setText(fragment.formatCount(counts.getPending()));
            fragment.evaluaCountView.setText(fragment.formatCount(counts.getEvalua()));
            fragment.finishedCountView.setText(fragment.formatCount(counts.getFinished()));
            fragment.canceledCountView.setText(fragment.formatCount(counts.getCanceled()));
        }
    }
}
