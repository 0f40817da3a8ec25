package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Limits for an image before upload: width and height in pixels and file size in bytes; 0 means
 * no limit.
 */
public class ImageCompressOptions {

    public int maxWidth;
    public int maxHeight;
    public int maxSize;

    /**
     * Writes a copy of the image within the limits into the directory as JPEG. An image already
     * within them, or one that can't be decoded, is returned as it is.
     */
    public File compress(File source, File dir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        boolean tooWide = maxWidth > 0 && bounds.outWidth > maxWidth;
        boolean tooHigh = maxHeight > 0 && bounds.outHeight > maxHeight;
        boolean tooBig = maxSize > 0 && source.length() > maxSize;
        if (!tooWide && !tooHigh && !tooBig) {
            return source;
        }
        int sampleSize = 1;
        while ((maxWidth > 0 && bounds.outWidth / (sampleSize * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sampleSize * 2) >= maxHeight)) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        dir.mkdirs();
        File target = new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName());
        int quality = 90;
        do {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            quality -= 10;
        } while (maxSize > 0 && target.length() > maxSize && quality > 10);
        return target;
    }
}
