/*
 * Sets a loaded bitmap on a BucketAdapter thumbnail only when the first extra parameter equals the
 * view's tag, so a reused row keeps its current folder's image. Otherwise it logs a mismatch or a
 * null under the adapter's tag.
 */
package com.brivaza.seller.basefunction.picture.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.model.quickrelease.BitmapCache;

class BucketImageCallback implements BitmapCache.ImageCallback {
	final BucketAdapter adapter;
	
	BucketImageCallback(BucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap,
			Object... params) {
		if (imageView != null && bitmap != null) {
			String url = (String) params[0];
			if (url != null && url.equals((String) imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			} else {

				LogUtil.e(adapter.tag, "callback, bmp not match");
			}

		} else {
			LogUtil.e(adapter.tag, "callback, bmp null");
		}
	}
}
