/*
 * Caches the views of one reputation row. ReputationListAdapter.getView fills it once when a row
 * is inflated and then reads it back through the row's tag, so recycled rows skip findViewById
 * lookups.
 */
package com.brivaza.seller.business.shopinfomation;

import android.widget.ImageView;
import android.widget.TextView;

class ReputationItemViewHolder {
    
    final ReputationListAdapter adapter;

    ImageView headLogo;

    TextView userName;

    ImageView reputationButton;

    ImageView creditImage;

    ImageView whatType;

    TextView reputationContent;

    TextView shopTime;

    TextView addReplyView;

    TextView sellerReplyView;

    ImageView textType;
    
    ReputationItemViewHolder(ReputationListAdapter adapter) {
        this.adapter = adapter;
    }
}
