/*
 * Lazily creates one LruCache for the whole process and measures entries in KB, so the bound and
 * the sizes use the same unit.
 */
package com.brivaza.easesdk.sdk.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory cache of chat images by path, limited to an eighth of the app's memory.
 */
public class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, Bitmap> cache;

    private ImageCache() {
        // With a 256 MB heap limit: 268435456 / 1024 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A 1000 x 1000 bitmap with 4000 bytes per row counts 4000 * 1000 / 1024 = 3906
                // KB.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        // A null key returns null instead of reaching LruCache, which rejects null keys.
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
