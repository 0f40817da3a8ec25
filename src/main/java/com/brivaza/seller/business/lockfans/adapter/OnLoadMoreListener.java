/*
 * Callback used to fetch more customers; it receives the tapped row's progress bar.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.widget.ProgressBar;

public interface OnLoadMoreListener {
    public void onLoadMore(ProgressBar progressBar);
}
