/*
 * Caches a region row's title and province grid for view recycling.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.TextView;

import com.brivaza.sellerbuyer.ui.activity.view.MyGridView;

class DeliveryAreaHolder {
    public TextView titleText;
    public MyGridView gridView;


}
