/*
 * Rounds the corners of each image the loader delivers before it is shown. A radius of zero or
 * less, a missing bitmap or a view that is not an ImageView leaves the image as the loader set it.
 * Otherwise a same-sized ARGB_8888 copy is drawn as a rounded rectangle filled from the loaded
 * image and replaces it.
 */
package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * When an image has loaded, shows it with its corners rounded by the radius in pixels.
 */
public class ScaledImageListener extends SimpleImageLoadingListener {

    private final int radius;

    public ScaledImageListener(int radius) {
        this.radius = radius;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (radius <= 0 || loadedImage == null || !(view instanceof ImageView)) {
            return;
        }
        // ARGB_8888 starts fully transparent, so the pixels outside the rounded corners stay
        // see-through.
        Bitmap rounded = Bitmap.createBitmap(loadedImage.getWidth(), loadedImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP never repeats the image, because the rectangle below covers exactly the bitmap's
        // own width and height.
        paint.setShader(new BitmapShader(loadedImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, loadedImage.getWidth(), loadedImage.getHeight()),
                radius, radius, paint);
        ((ImageView) view).setImageBitmap(rounded);
    }
}
