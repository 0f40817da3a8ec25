/*
 * Holds the views of one reimbursement row. ReimburseGoodsAdapter fills them in once when the row
 * is inflated and reuses them on each later bind through the row's tag. The adapter field keeps
 * the adapter that created the holder.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 打款商品视图缓存器
 */
public class ReimburseGoodsViewHolder {
    public TextView timeView;
    public TextView titleView;
    public TextView statusView;
    public TextView dateView;
    public TextView contentView;
    public ImageView goodsImage;
    public TextView goodsDescribeView;
    public TextView goodsPriceView;
    public LinearLayout reimburseLayout;
    public View contentLayout;
    public Button logisticsButton;
    public Button accountButton;

    final ReimburseGoodsAdapter adapter;

    public ReimburseGoodsViewHolder(ReimburseGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
