/*
 * Holder for a row's position and its image, title, subtitle, price, count and extra views.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	int position;
	ImageView image = null;
	TextView title = null;
	TextView subtitle = null;
	TextView price = null;
	TextView count = null;
	TextView extra = null;

}
