/*
 * Stores the loaded summary on the fragment and binds it. API errors show the server's message,
 * and other errors do nothing. For a fresh network result, DelayedRefresh binds the summary again
 * 300 ms later, which recomputes the score bar widths from the tracks' measured widths.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationSummary;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Callback for load summary data.
 */
class SummaryLoadCallback implements ResponseCallback<ReputationSummary> {

    final ReputationSummaryFragment fragment;

    SummaryLoadCallback(ReputationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<ReputationSummary> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                fragment.showToast(result.getErrorMessage());
            }
        } else {
            fragment.summary = result.getData();
            fragment.bindSummary();
            // Cached results are bound only once.
            if (!result.isFromCache()) {
                fragment.rootView.postDelayed(new DelayedRefresh(this), 300);
            }
        }
    }

}
