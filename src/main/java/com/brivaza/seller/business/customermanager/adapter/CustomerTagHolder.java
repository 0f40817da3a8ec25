/*
 * Holds the name, count and level-icon views of one CustomerTagAdapter row for reuse.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CustomerTagHolder {

    TextView nameText = null;

    TextView countText = null;

    ImageView levelIcon = null;
}
