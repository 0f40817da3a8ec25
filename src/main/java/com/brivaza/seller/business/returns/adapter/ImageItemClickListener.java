/*
 * Routes grid cell clicks by view tag: null, the add cell, calls onAddClick, and any other tag
 * passes its string form to onImageClick.
 */
package com.brivaza.seller.business.returns.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;

	ImageItemClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag == null) {
			adapter.listener.onAddClick();
		} else {
			adapter.listener.onImageClick(String.valueOf(tag));
		}
	}

}
