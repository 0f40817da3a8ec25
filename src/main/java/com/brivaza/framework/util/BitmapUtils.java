/*
 * Static bitmap helpers around taking and picking photos: converting drawables, rounding corners,
 * reading the EXIF orientation and rotating to match, writing JPEG files, announcing them to the
 * media scanner and resolving picked URIs to file paths. saveBitmap creates the parent folder,
 * writes and closes the file, and only then broadcasts the scan through ApkIntents.
 */
package com.brivaza.framework.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: drawing, EXIF rotation, saving and gallery updates.
 */
public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A bitmap-backed drawable returns its own bitmap, not a copy, so changing or recycling
        // the result affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as colours, report -1. Clamping to 1 keeps createBitmap
        // from rejecting the dimensions.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The bitmap with its corners rounded to the given radius in pixels. */
    public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The source is painted through a shader into the rounded rectangle. Pixels outside the
        // corners therefore stay transparent in the ARGB_8888 output, which has the source's size.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return output;
    }

    /** Clockwise rotation (0, 90, 180 or 270) that the photo's EXIF data asks for. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // A missing tag reads as ORIENTATION_NORMAL. Mirrored orientations also fall to the
            // default and give 0, as does a file that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned upright as the EXIF data of its file asks. */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) {
        int degree = readPictureDegree(path);
        // When no rotation is needed, the same bitmap comes back. Otherwise a new, filtered bitmap
        // is made, with width and height swapped for 90 and 270, and the input is left to the
        // caller.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves the bitmap as JPEG at the given quality and adds it to the gallery. */
    public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // If making the folder fails, opening the stream throws and the IOException reaches the
        // caller.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            // Closing in finally also covers a failed compress. The scan below runs only when the
            // write finished without an exception.
            IoUtils.closeQuietly(out);
        }
        scanFile(context, path);
    }

    /** Makes the folder, given relative to external storage, if it is missing. */
    public static void createDirectory(String relativePath) {
        // mkdirs also creates missing parent folders, and its result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Tells the media scanner about a saved picture so the gallery shows it. */
    public static void scanFile(Context context, String path) {
        context.sendBroadcast(ApkIntents.createMediaScanIntent(new File(path)));
    }

    /** The file path behind a picked image's URI ("file:" or media "content:"), or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are queried for the media DATA column. The result is null when the
        // resolver gives no cursor or the cursor has no row.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
