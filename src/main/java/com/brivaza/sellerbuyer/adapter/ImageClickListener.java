/*
 * Passes the image URL that the adapter stored in the clicked view's tag to onImageClick.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final TestChatAdapter adapter;

	ImageClickListener(TestChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String tag = v.getTag().toString();
		adapter.listener.onImageClick(tag);
	}
}
