/*
 * Caches the name, image, check icon and mask views of one colour row. Only the colour image gets
 * the click listener, so taps on the name or elsewhere in the row toggle nothing; the adapter
 * passes itself as that listener.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 颜色项目
 * 
 */
class ColorViewHolder extends RecyclerView.ViewHolder {

	TextView nameText;

	ImageView colorImage;

	ImageView checkedIcon;

	View maskView;

	public ColorViewHolder(View itemView, View.OnClickListener listener) {
		super(itemView);
		nameText = (TextView) itemView.findViewById(R.id.tv_colro_name);
		colorImage = (ImageView) itemView.findViewById(R.id.img_color_model);
		colorImage.setOnClickListener(listener);
		checkedIcon = (ImageView) itemView.findViewById(R.id.img_selectedTag);
		maskView = itemView.findViewById(R.id.view_mask);
	}
}
