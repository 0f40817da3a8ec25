package com.brivaza.framework.util;

import android.net.Uri;

import java.io.File;

/**
 * "file://" URIs of local files, as image loaders and the upload models take them.
 */
public class FileUriHelper {

    /** The file's URI as text, or null for no file. */
    public static String toUriString(File file) {
        return file == null ? null : Uri.fromFile(file).toString();
    }
}
