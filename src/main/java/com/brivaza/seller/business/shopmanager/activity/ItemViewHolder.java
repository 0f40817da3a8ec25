/*
 * Holds the views of one transport-way list row together with the adapter that owns it, so code
 * holding a row can reach the adapter.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
    RelativeLayout contentLayout;
    public TextView title;
    ImageView icon;
    TextView priceText;
    TextView stateText;
    ImageView arrowIcon;

    final TransportWayAdapter owner;

    public ItemViewHolder(TransportWayAdapter owner) {
        this.owner = owner;
    }
}
