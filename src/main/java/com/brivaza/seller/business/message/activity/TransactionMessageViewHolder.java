/*
 * Holds the views of one transaction message row, including the goods image, name, price and
 * detail layout. A recycled row can then be refilled without finding its views again. It keeps a
 * reference to its TransactionMessageAcivity.
 */
package com.brivaza.seller.business.message.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one transaction message row, kept in the row's tag.
 */
class TransactionMessageViewHolder {

    final TransactionMessageAcivity activity;

    TextView dateView;
    TextView titleView;
    TextView statusView;
    TextView timeView;
    TextView contentView;
    ImageView goodsImage;
    TextView goodsNameView;
    TextView goodsPriceView;
    RelativeLayout goodsDetailLayout;

    TransactionMessageViewHolder(TransactionMessageAcivity activity) {
        this.activity = activity;
    }
}
