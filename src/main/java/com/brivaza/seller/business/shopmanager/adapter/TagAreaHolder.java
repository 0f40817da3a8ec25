/*
 * Caches a region row's title and tag layout for view recycling.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.TextView;

import com.brivaza.seller.common.view.TagFlowLayout;

class TagAreaHolder {
    public TextView titleText;
    public TagFlowLayout tagLayout;
}
