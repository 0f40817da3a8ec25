/*
 * Caches one fan row's views and the position it last showed, for click lookup.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FansHolder {

    int position;

    ImageView portraitView;

    TextView nameText;

    TextView regionText;

    TextView actionText;

}
