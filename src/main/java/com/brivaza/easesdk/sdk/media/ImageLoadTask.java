/*
 * Decodes a local image, scaled to a requested width and height, off the UI thread and then shows
 * it in a photo view. onPreExecute shows the progress bar only when the file records a nonzero
 * rotation. Once decoding finishes, the progress bar is hidden and the photo view shown. A decoded
 * bitmap is cached under its path; a null result is replaced by the default drawable.
 */
package com.brivaza.easesdk.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.brivaza.easesdk.sdk.chat.EasePhotoView;
import com.hyphenate.util.ImageUtils;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private String imagePath;
	private EasePhotoView photoView;
	private int width, height;
	private ProgressBar progressBar;
	private Context context;

	public ImageLoadTask(Context context, String imagePath, EasePhotoView photoView,
			ProgressBar progressBar, int width, int height) {
		this.context = context;
		this.imagePath = imagePath;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}

	protected Bitmap decodeImage(Void... p) {
		Bitmap bitmap = null;
		// Called from doInBackground on a worker thread, so it must not touch views. width and
		// height bound the scaled decode.
		bitmap = ImageUtils.decodeScaleImage(imagePath, width, height);
		return bitmap;
	}

	/**
	 * Runs on the UI thread, reached through onPostExecute.
	 */
	protected void displayBitmap(Bitmap bitmap) {

		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (bitmap != null) {
			// Only successful decodes enter the cache, keyed by imagePath. The default image is
			// never cached, so a failed path is decoded again next time.
			ImageCache.getInstance().put(imagePath, bitmap);
		} else {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					DrawableResources.ease_default_image);
		}
		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The rotation is read on the UI thread before decoding starts. A value of 0 shows the
		// photo view right away.
		int degree = ImageUtils.readPictureDegree(imagePath);
		if (degree != 0) {
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected Bitmap doInBackground(Void... p) {
		return decodeImage(p);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		displayBitmap(bitmap);
	}

}
