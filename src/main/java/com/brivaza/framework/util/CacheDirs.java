/*
 * Builds paths under an app folder at the root of external storage. Every getter goes through
 * makeDir, which creates the folder on demand. Call isStorageAvailable before writing, since the
 * paths are built whether or not storage is mounted.
 */
package com.brivaza.framework.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage, made when first asked for.
 */
public class CacheDirs {

    private static final String APP_DIR = "brivaza";

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Where taken and picked pictures go. */
    public static File getImageDir() {
        return makeDir("image");
    }

    public static File getCacheDir() {
        return makeDir("cache");
    }

    /** A file of that name in the cache folder. */
    public static File getFile(String name) {
        return new File(getCacheDir(), name);
    }

    private static File makeDir(String name) {
        // For example, "image" gives <external root>/brivaza/image. The File is returned whether
        // or not mkdirs succeeds.
        File dir = new File(new File(getRootPath(), APP_DIR), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
