package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one bank card row, kept in the row's tag so recycled rows skip findViewById.
 * ShopFinanceActivity's card view fills icon/titleView/subtitleView; BankCardSelectAdapter's
 * rows fill logoView through selectedView.
 */
class BankCardViewHolder {
    ImageView icon;
    TextView titleView;
    TextView subtitleView;

    ImageView logoView;
    TextView bankNameView;
    TextView accountNameView;
    TextView cardNumberView;
    View selectedView;
}
