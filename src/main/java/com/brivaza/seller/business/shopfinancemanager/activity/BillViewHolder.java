/*
 * Holds the three text views of a bill row. BillListAdapter stores it as the row tag for reuse.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.widget.TextView;

class BillViewHolder{
    TextView typeView;
    TextView moneyView;
    TextView timeView;
}
