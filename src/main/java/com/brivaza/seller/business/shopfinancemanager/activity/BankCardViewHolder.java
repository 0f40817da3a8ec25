package com.brivaza.seller.business.shopfinancemanager.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one bank card row.
 */
class BankCardViewHolder {
    ImageView icon;
    TextView titleView;
    TextView subtitleView;
}
