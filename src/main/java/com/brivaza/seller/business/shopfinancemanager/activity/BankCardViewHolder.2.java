package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one card row, kept in the row's tag so recycled rows skip findViewById.
 */
class BankCardViewHolder{
    ImageView logoView;
    TextView bankNameView;
    TextView accountNameView;
    TextView cardNumberView;
    View selectedView;
}
