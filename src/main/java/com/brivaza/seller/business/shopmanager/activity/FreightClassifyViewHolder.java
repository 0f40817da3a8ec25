/*
 * Holds one freight row's child views. FreightClassifyAdapter.getView fills them when it inflates
 * a row and keeps the holder in the row's tag for reuse.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FreightClassifyViewHolder {
    public TextView nameView;
    TextView useStatusView;
    TextView typeView;
    RelativeLayout layoutView;
    ImageView typeIconView;
    ImageView useIconView;

    final FreightClassifyAdapter adapter;
    public FreightClassifyViewHolder(FreightClassifyAdapter adapter) {
    	this.adapter = adapter;
    }
}
