/*
 * Holds the view references of one goods-detail row, plus the owning adapter passed in at
 * construction. GoodsDetailAdapter.getView fills them once at inflation and reads them back from
 * the row tag when the row is reused.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GoodsDetailViewHolder {
    LinearLayout tableLayout;
    RelativeLayout expandGroupLayout;
    ImageView goodsIcon;
    TextView titleView;
    TextView priceView;
    TextView goodsNumView;
    TextView goodsCountView;
    TextView moreButton;
    LinearLayout childLayout;
    final GoodsDetailAdapter adapter;
    public GoodsDetailViewHolder(GoodsDetailAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
