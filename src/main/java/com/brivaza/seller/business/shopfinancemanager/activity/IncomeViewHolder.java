/*
 * Cached time and amount views of one income row, stored in the row's tag.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.widget.TextView;

class IncomeViewHolder {
    TextView timeView;
    TextView moneyView;
}
