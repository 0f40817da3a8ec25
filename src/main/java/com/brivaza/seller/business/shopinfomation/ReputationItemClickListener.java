/*
 * Reply-button handler created per row by ReputationListAdapter. It records the row position in
 * activity.selectedIndex before opening the reply menu, so later reply callbacks act on that row.
 * With an empty list it calls onMoreClick instead.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

class ReputationItemClickListener implements View.OnClickListener {
    
    final ReputationListAdapter adapter;
    
    final int position;
    
    ReputationItemClickListener(ReputationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedIndex = position;
        if (adapter.activity.evaluateList.size() > 0) {
            adapter.activity.showReplyMenu();
        } else {
            adapter.activity.onMoreClick();
        }
    }

}
