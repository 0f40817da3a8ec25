/*
 * Reloads the worktable data when the user pulls the view down, by calling the fragment's loadData
 * with false.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

class PullRefreshListener implements OnRefreshListener {

    final WorkTableFragment2 fragment;

    PullRefreshListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        fragment.loadData(false);
    }
}
