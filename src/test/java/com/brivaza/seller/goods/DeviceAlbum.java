/*
 * Serves the media store's image table from JPEG files written into the app cache, so the album
 * screen can read pictures in tests. fill writes the files, records one row per file and registers
 * the provider under the "media" authority. After that, every query copies the recorded rows into
 * a new cursor. The rows are static and shared by every instance, so each fill replaces the album
 * left by the one before.
 */
package com.brivaza.seller.goods;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The device's picture library for the tests and AppRun (the media provider's images): pictures written to the app's cache. */
public class DeviceAlbum extends ContentProvider {

    /**
     * Column order matches the row arrays built in fill: id, absolute path, folder name, date
     * added.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
    /**
     * Shared by all instances and all tests in the JVM; only the latest fill's pictures remain.
     */
    private static final List<Object[]> pictures = new ArrayList<>();

    /**
     * Writes count pictures (photo1.jpg ...) and puts them in the album; returns their folder. One is decoded
     * here on the main thread: under AppRun's native graphics a first decode on the album's thumbnail threads
     * aborts the JVM (JNI: class java/nio/FloatBuffer not found).
     */
    public static File fill(Context context, int count) throws IOException {
        File dir = new File(context.getCacheDir(), "DCIM");
        dir.mkdirs();
        // Without the clear, a second fill would add rows again with the same ids 1..count.
        pictures.clear();
        for (int i = 1; i <= count; i++) {
            File picture = new File(dir, "photo" + i + ".jpg");
            // A 40x40 black RGB picture, written by the host JVM's ImageIO rather than Android
            // code.
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            // Ids start at 1 and the date added rises by one per picture; with count 2, the ids
            // are 1 and 2, and the dates are the base plus 1 and plus 2.
            pictures.add(new Object[]{i, picture.getAbsolutePath(), "Camera", 1700000000L + i});
        }
        // With count 0 no photo1.jpg is written in this call, and the decode may find no file.
        BitmapFactory.decodeFile(new File(dir, "photo1.jpg").getPath());
        // Registers the provider for the "media" authority, which MediaStore URIs use, so resolver
        // queries reach query below.
        Robolectric.buildContentProvider(DeviceAlbum.class).create("media");
        return dir;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only the external images URI is answered; any other URI, e.g. video or internal images,
        // gets null.
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        // a fresh cursor each time: the album closes the one it gets
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] picture : pictures) {
            cursor.addRow(picture);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The album is read only: it reports no type, and writes change nothing and count zero
        // rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
