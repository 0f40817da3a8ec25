/*
 * Gives every item a local path for its image URL, then notifies a callback. loadImages first
 * checks the on-disk cache and downloads through ImageLoader2 when the file is absent. Items that
 * still have no path are queued on FileDownloader with an ImageDownloadListener. Each load pass
 * and each finished queued download schedules a ShareLoadCompletionTask, which fires the callback
 * once the downloader has nothing pending.
 */
package com.brivaza.seller.common.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.model.goods.MutiGoodsShareItem;
import com.brivaza.sellerbuyer.util.FileDownloader;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class ShareImageLoader {

    private Context context;

    private ArrayList<MutiGoodsShareItem> items;

    private File cacheDir = null;

    FileDownloader downloader;

    LoadCompletionCallback callback;

    public ShareImageLoader(Context context, ArrayList<MutiGoodsShareItem> items, LoadCompletionCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        downloader = new FileDownloader(context);
        ensureCacheDir();
    }

    private void ensureCacheDir() {
        if (cacheDir == null) {
            // Cache files live in filecache under the app's cache directory, which is created on
            // first use.
            cacheDir = new File(context.getCacheDir() + "/filecache/");
            if (!cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        }
    }


    // 解析图片缓存地址
    private String resolveCachedPath(String imageUrl) {
        String extension = null;
        int dotPos = imageUrl.lastIndexOf(".");
        if (dotPos > 0 && imageUrl.indexOf('/', dotPos) < 0) {
            extension = imageUrl.substring(dotPos);
        }
        String cachePath = "";
        try {
            File localfile = new File(cacheDir, TextColorUtil.hash(imageUrl.toLowerCase(Locale.getDefault()))
                    + "." + extension);
            // A file named after the hashed, lower-cased URL counts as a cache hit. Otherwise the
            // image is downloaded to a temp file and renamed, falling back to the temp path if the
            // rename fails. A failed download deletes the temp file and leaves the empty path.
            if (localfile.isFile()) {
                cachePath = localfile.getAbsolutePath();
            } else {
                File tempfile = File.createTempFile(TextColorUtil.hash(imageUrl.toLowerCase(Locale.getDefault())),
                        extension, cacheDir);

                if (ImageLoader2.download(imageUrl, tempfile.getAbsolutePath())) {
                    cachePath = tempfile.renameTo(localfile) ? localfile.getAbsolutePath()
                            : tempfile.getAbsolutePath();
                } else {
                    tempfile.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cachePath;
    }

    final void scheduleCompletion() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new ShareLoadCompletionTask(this), 300L);
    }

    public void loadImages() {
        for (MutiGoodsShareItem item : items) {
            String cachePath = resolveCachedPath(item.getImgUrl());
            if (!TextUtils.isEmpty(cachePath)) {
                // This second resolve normally finds the cache file the first call saved.
                item.setImgPath(resolveCachedPath(item.getImgUrl()));
            } else {
                downloader.enqueue(item.getImgUrl(), new ImageDownloadListener(this, item));
            }
        }
        // Scheduled even when nothing was queued, so a fully cached list still completes.
        scheduleCompletion();
    }
}
