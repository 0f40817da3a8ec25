/*
 * One image in the upload queue: either a local file still to upload, or an image already on the
 * server, known by its url and file id. State is read and written under the item's lock. Equality
 * and hash code depend only on path, so every remote item, whose path is null, equals every other
 * remote item.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.text.TextUtils;

import com.brivaza.seller.model.goods.GoodsImage;
import com.brivaza.sellerbuyer.net.UploadTask;

import java.io.File;
import java.io.Serializable;

public class UploadItem2 implements Serializable {
    /**
     * Shared counter that gives each item its serial; it is incremented under the class lock.
     */
    private static int serialCounter = 0;

    int attempts = 0;

    File cacheFile;

    /**
     * Marked transient, so the running task is not serialized with the item.
     */
    transient UploadTask task;

    int fileId;

    final int serial;
    String path;

    UploadState2 state;

    String url;

    public UploadItem2(GoodsImage goodsImage) {
        synchronized (UploadItem2.class) {
            this.serial = ++serialCounter;
        }
        fileId = goodsImage.getFileId();
        url = goodsImage.getImageUrl();
        state = UploadState2.SUCCEEDED;
    }

    public UploadItem2(String path) {
        if (TextUtils.isEmpty(path)) {
            // An empty path takes the current counter value without incrementing it, and leaves
            // path, url and state null.
            this.serial = serialCounter;
        } else {
            synchronized (UploadItem2.class) {
                this.serial = ++serialCounter;
            }
            if (path.startsWith("file://")) {
                this.path = path.substring(7);
                state = UploadState2.WAITING;
            } else if (path.startsWith("/")) {
                this.path = path;
                state = UploadState2.WAITING;
            } else {
                this.url = path;
                state = UploadState2.SUCCEEDED;
            }
        }
    }

    public String getPath() {
        return path;
    }


    synchronized void setState(UploadState2 state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public String getUri() {
        return path != null ? "file://" + path : url;
    }

    public int getFileId() {
        return fileId;
    }

    public synchronized UploadState2 getState() {
        return state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UploadItem2 other = (UploadItem2) obj;
        if (path == null) {
            if (other.path != null) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((path == null) ? 0 : path.hashCode());
        return result;
    }

}
