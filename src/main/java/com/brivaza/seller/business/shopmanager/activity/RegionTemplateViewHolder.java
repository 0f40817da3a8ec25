/*
 * Holds the views of one region template row, so a recycled row can be rebound without looking up
 * its children again. The adapter fills these fields once and keeps the holder in the row's tag.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 区域模板列表项的ViewHolder
 */
public class RegionTemplateViewHolder {
    final ShopSpecialDelivery delivery;
    public TextView           firstWeightView;
    public TextView           secondWeightView;
    ImageView                 editButton;
    LinearLayout              schemeLayout;

    public RegionTemplateViewHolder(final ShopSpecialDelivery delivery) {
        this.delivery = delivery;
    }
}
