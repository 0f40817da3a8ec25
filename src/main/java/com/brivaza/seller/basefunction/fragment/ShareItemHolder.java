/*
 * Holds the icon and label views of one share item.
 */
package com.brivaza.seller.basefunction.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemHolder {
	ImageView icon;
	TextView label;
}
