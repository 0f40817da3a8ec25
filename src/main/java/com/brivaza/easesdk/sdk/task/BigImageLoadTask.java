/*
 * An AsyncTask that shows the progress bar, decodes the file at path scaled to the given bounds on
 * a worker thread, then on the main thread hides the bar and sets the result into the photo view.
 * Successful decodes go into ImageCache under the path. A null result shows the default image and
 * caches nothing.
 */
package com.brivaza.easesdk.sdk.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.brivaza.easesdk.DrawableResources;
import com.brivaza.easesdk.sdk.activity.EaseShowBigImageActivity;
import com.brivaza.easesdk.sdk.cache.ImageCache;
import com.brivaza.easesdk.sdk.chat.EasePhotoView;
import com.hyphenate.util.ImageUtils;

/**
 * Decodes a local image in the background, scaled to at most width x height, and shows it in the
 * photo view; the decoded picture is cached by its path. The progress bar shows meanwhile.
 */
public class BigImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private final EaseShowBigImageActivity activity;
    private final String path;
    private final EasePhotoView photoView;
    private final ProgressBar progressBar;
    private final int width;
    private final int height;

    public BigImageLoadTask(EaseShowBigImageActivity activity, String path, EasePhotoView photoView,
            ProgressBar progressBar, int width, int height) {
        this.activity = activity;
        this.path = path;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Runs off the main thread. Whatever it returns, including null, is handled in
        // onPostExecute.
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        // The bar is hidden before this check, so it goes away even when the activity is closing.
        // No image is set into a finishing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (bitmap == null) {
            photoView.setImageResource(DrawableResources.ease_default_image);
        } else {
            ImageCache.getInstance().put(path, bitmap);
            photoView.setImageBitmap(bitmap);
        }
    }
}
