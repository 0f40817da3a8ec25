/*
 * Stream helpers: closing that ignores errors, and reading a whole stream into a UTF-8 String.
 */
package com.brivaza.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class IoUtils {

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that won't close
            }
        }
    }

    /** Reads the stream to its end as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Copies in 4 KB chunks until read returns -1. The whole content is held in memory, and
        // the stream is left open for the caller to close.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
