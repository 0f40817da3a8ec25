/*
 * Caches one grid cell's views and the position it currently shows.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

public class GridViewHolder {
	public CheckBox checkBox;
	int position;
	ImageView thumbnail;
}
