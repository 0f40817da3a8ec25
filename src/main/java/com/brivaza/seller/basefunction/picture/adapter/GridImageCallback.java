/*
 * Shows a bitmap loaded by BitmapCache only if the first extra parameter equals the image view's
 * tag, so a recycled cell does not show an image meant for its earlier item. Mismatches and nulls
 * are dropped silently.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brivaza.seller.model.quickrelease.BitmapCache.ImageCallback;

class GridImageCallback implements ImageCallback {
	
	final ImageGridAdapter adapter;

	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap,
			Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} 
		}
	}
}
