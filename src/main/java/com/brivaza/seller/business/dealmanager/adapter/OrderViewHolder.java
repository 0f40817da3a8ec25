/*
 * Caches the views of one order list row; OrderListAdapter.createView assigns them once, and
 * bindView reads them back through the row tag.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder {
    TextView personNameView = null;
    TextView addTimeView = null;
    LinearLayout detailLayout = null;
    private RelativeLayout groupLayout = null;
    ImageView goodsIcon = null;
    TextView goodsTitleView = null;
    private TextView priceLabel = null;
    TextView totalCountView = null;
    TextView priceView = null;
    TextView freightView = null;
    TextView statusView = null;
    /**
     * bindView shows or hides both buttons together, depending on the order's op type.
     */
    TextView takeButton1 = null;
    TextView takeButton2 = null;
}
