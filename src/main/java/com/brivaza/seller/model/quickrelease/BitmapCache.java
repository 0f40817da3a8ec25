/*
 * Loads album thumbnails for image views. A process-wide LRU cache, keyed by the thumbnail path or
 * by the source path when there is none, answers repeat requests at once. Misses are decoded on a
 * new thread and the result is posted to the main looper. The callback receives the bitmap, null
 * when decoding failed, and the source path, and does the displaying itself.
 */
package com.brivaza.seller.model.quickrelease;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 相册缩略图缓存：后台解码(有缩略图用缩略图，否则按比例缩小原图)，在主线程回调
 */
public class BitmapCache {

	/** 缩小原图时的目标边长 */
	private static final int THUMB_SIZE = 256;

	/**
	 * Static, so all instances share it; sizeOf counts bytes, so the budget is one eighth of max
	 * heap, e.g. 32 MB when the heap limit is 256 MB.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 图片加载完成的回调
	 */
	public interface ImageCallback {
		/**
		 * @param params 第一个参数为原图路径
		 */
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath,
			final ImageCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		// A thumbnail and its source image are cached under different keys, so passing a thumbnail
		// later does not reuse a bitmap cached by source path.
		final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			if (callback != null) {
				// On a hit the callback runs synchronously on the caller's thread rather than
				// being posted.
				callback.imageLoad(imageView, cached, sourcePath);
			}
			return;
		}
		// Clears the view so it shows nothing while the decode runs.
		imageView.setImageBitmap(null);
		// Each miss starts its own thread; two requests for the same key both decode, and the
		// later put replaces the earlier bitmap.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (!TextUtils.isEmpty(thumbPath)) {
					bitmap = BitmapFactory.decodeFile(thumbPath);
				}
				if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
					bitmap = decodeSampled(sourcePath);
				}
				if (bitmap != null) {
					// Failed decodes are not cached, so the next request tries again.
					cache.put(key, bitmap);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoad(imageView, result, sourcePath);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Halves while both sides stay at least 256: for 1000x800, 2 gives 500x400 and 4 would
		// give 250, so sampleSize ends at 2; images under 512 on a side keep 1.
		while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE && options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
