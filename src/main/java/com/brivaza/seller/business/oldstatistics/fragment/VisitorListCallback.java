/*
 * Handles the detail list response. It dismisses the loading dialog first, whatever the outcome.
 * On success with non-null data it replaces the items list in place, refreshes the adapter and
 * shows the total count. An error or null data leaves the current list and total untouched.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import com.brivaza.seller.model.statistics.VisitoeData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class VisitorListCallback implements ResponseCallback<VisitoeData> {
    final VisitorListFragment fragment;

    VisitorListCallback(VisitorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<VisitoeData> result) {
        fragment.loadingDialog.dismiss();
        if (!result.hasError()) {
            VisitoeData data = result.getData();
            if (data != null) {
                // Clearing before addAll replaces the old rows, so repeated responses do not
                // append duplicates.
                fragment.items.clear();
                fragment.items.addAll(data.getList());
                fragment.adapter.notifyDataSetChanged();
                fragment.browseAllText.setText(data.getCount());
            }
        }
    }
}
