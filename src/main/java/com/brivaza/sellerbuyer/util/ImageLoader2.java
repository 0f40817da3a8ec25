/*
 * Static wrapper that must receive its loader and default options through init before any other
 * call, since every method uses the stored loader. Variants with a placeholder or rounding start
 * from a copy of the default options and change only those settings, so the rest of the defaults
 * still apply. download stands apart: it fetches over a plain HttpURLConnection without the loader
 * or its caches.
 */
package com.brivaza.sellerbuyer.util;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's entry to Universal-Image-Loader: the loader and default options given to init, and
 * displays that start from those defaults.
 */
public final class ImageLoader2 {

    /**
     * Null until init; any display, pause or cache call before then fails on the null loader.
     */
    private static ImageLoader loader;
    private static DisplayImageOptions defaultOptions;

    private ImageLoader2() {
    }

    public static void init(ImageLoader imageLoader, DisplayImageOptions options) {
        loader = imageLoader;
        defaultOptions = options;
    }

    private static DisplayImageOptions.Builder defaults() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (defaultOptions != null) {
            // cloneFrom copies every default so the caller's changes add to them; with null
            // defaults the builder starts from the library's own settings.
            builder.cloneFrom(defaultOptions);
        }
        return builder;
    }

    private static DisplayImageOptions withPlaceholder(int placeholderResId) {
        // One drawable covers loading, an empty URI and a failure, and a new options object is
        // built on every call.
        return defaults().showImageOnLoading(placeholderResId).showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId).build();
    }

    public static void displayImage(String url, ImageView imageView) {
        loader.displayImage(url, imageView, defaultOptions);
    }

    public static void displayImage(String url, ImageView imageView, int placeholderResId) {
        loader.displayImage(url, imageView, withPlaceholder(placeholderResId));
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        loader.displayImage(url, imageView, options);
    }

    public static void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        loader.displayImage(url, imageView, defaultOptions, listener);
    }

    public static void displayImage(String url, ImageView imageView, int placeholderResId,
            ImageLoadingListener listener) {
        loader.displayImage(url, imageView, withPlaceholder(placeholderResId), listener);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        loader.displayImage(url, imageView, options, listener);
    }

    /**
     * Shows the image with its corners rounded by the radius in pixels.
     */
    public static void displayRoundImage(String url, ImageView imageView, int radius) {
        // RoundedBitmapDisplayer replaces the default displayer, so any other displayer set in the
        // defaults does not apply here.
        loader.displayImage(url, imageView, defaults().displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    public static void displayRoundImage(String url, ImageView imageView, int radius, int placeholderResId) {
        loader.displayImage(url, imageView, defaults().showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(placeholderResId).showImageOnFail(placeholderResId)
                .displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    /**
     * The loader's URI for a drawable resource.
     */
    public static String drawableUri(int drawableResId) {
        return "drawable://" + drawableResId;
    }

    /**
     * Holds image loading while the list is flung.
     */
    public static void pauseOnScroll(AbsListView listView) {
        // The arguments keep loading during a slow scroll and pause only during a fling; this
        // replaces any scroll listener the list had.
        listView.setOnScrollListener(new PauseOnScrollListener(loader, false, true));
    }

    public static void clearCache() {
        loader.clearMemoryCache();
        loader.clearDiskCache();
    }

    /**
     * Downloads the URL into the file, on the calling thread.
     *
     * @return true when the whole file was written
     */
    public static boolean download(String url, String path) {
        // Blocking network work; Android rejects it on the main thread.
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 returns false before the file is opened, so nothing is
            // written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(new File(path));
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8192-byte chunks until read returns -1; a failure midway returns false and
            // leaves the partly written file at path.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // the result is already decided
            }
            // Runs on every path, after the streams are closed.
            if (connection != null) connection.disconnect();
        }
    }
}
