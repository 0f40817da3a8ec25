/*
 * Caches the thumbnail, selected icon, name and count views of one BucketAdapter row, plus its
 * adapter.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	final BucketAdapter adapter;
	
	BucketViewHolder(BucketAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	ImageView selectedIcon;
	TextView nameView;
	TextView countView;

}
