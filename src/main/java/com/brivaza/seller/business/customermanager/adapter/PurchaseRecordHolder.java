/*
 * Caches one purchase-record row's views and its last bound position, which onClick uses to pick
 * the goods item to remove.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PurchaseRecordHolder {

    ImageView deleteButton = null;

    ImageView image = null;

    TextView nameText = null;

    TextView numText = null;

    TextView priceText = null;

    public TextView storeText = null;

    int position;
}
