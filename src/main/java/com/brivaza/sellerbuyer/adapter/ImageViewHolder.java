/*
 * Row holder for image messages; it adds the content ImageView to the head, time and status views
 * that all rows share.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brivaza.sellerbuyer.ViewIds;

class ImageViewHolder extends ViewHolder {
	ImageView imageView;

	public ImageViewHolder(View view) {
		super(view);
		imageView = (ImageView) view.findViewById(ViewIds.chat_content_image);
	}

}
