/*
 * Completes a download by moving the temp file to the activity's localPath and decoding it scaled
 * to the screen's pixel size. It then shows and caches the bitmap, or shows the default image if
 * decoding returns null. The dialog is dismissed only while the activity is still alive and pd
 * exists.
 */
package com.brivaza.easesdk.sdk.activity;

import android.util.DisplayMetrics;

import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.hyphenate.util.ImageUtils;

import java.io.File;

class ImageLoadTask implements Runnable 
{
	ImageLoadTask(DownloadCallback callback){
		this.callback = callback;
	}

	public void run() 
	{
		(new File(callback.tempPath)).renameTo(new File(callback.activity.localPath));
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, width, height);
		if (callback.activity.bitmap == null)
		{
			callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
		} else
		{
			callback.activity.photoView.setImageBitmap(callback.activity.bitmap);
			ImageCache.getInstance().put(callback.activity.localPath, callback.activity.bitmap);
			// Marks success so that Back returns RESULT_OK.
			callback.activity.hasLocalImage = true;
		}
		if(!callback.activity.isFinishing() && !callback.activity.isDestroyed() && callback.activity.pd!=null)
			callback.activity.pd.dismiss();
	}
    final DownloadCallback callback;
}
