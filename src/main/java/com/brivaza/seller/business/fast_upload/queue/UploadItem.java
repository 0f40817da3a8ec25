/*
 * One image in the upload queue, built from a local path or a remote URL. The constructor picks
 * the starting state from the form of the path, and a shared counter gives each non-empty path a
 * serial. Equality and hashing use only localPath, which the manager relies on to skip duplicates.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.text.TextUtils;

import com.brivaza.sellerbuyer.net.UploadTask;

import java.io.File;

/**
 * 队列中一个上传项
 *
 */
public class UploadItem {
    /**
     * 上传任务的id, 从1开始
     */
    final int serial;
    UploadState state;
    File file;
    /**
     * 上传尝试的次数
     */
    int retryCount = 0;
    /**
     * 上传的本地路径
     */
    String localPath;
    public String remoteUrl;

    private static int idCounter = 0;
    transient UploadTask httpCall;

    int progress;

    /**
     * 用为path或者为网络一个url地址构造
     * @param imagePath
     */
    public UploadItem(final String imagePath) {
        // An empty path takes the current counter value without advancing it, and leaves the state
        // and both paths null.
        if (TextUtils.isEmpty(imagePath)) {
            serial = idCounter;
        } else {
            synchronized (UploadItem.class) {
                serial = (++idCounter);
            }
            if (imagePath.startsWith("file://")) {
                this.localPath = imagePath.substring(7);
                state = UploadState.WAITING;
            } else if (imagePath.startsWith("/")) {
                this.localPath = imagePath;
                state = UploadState.WAITING;
            } else {
                // Any other string counts as a remote address that is already uploaded.
                this.remoteUrl = imagePath;
                state = UploadState.SUCCEEDED;
            }
        }
    }

    public synchronized UploadState getState() {
        return state;
    }

    public synchronized void setState(UploadState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        UploadItem other = (UploadItem) o;
        // Items without a localPath all compare equal to one another.
        if (localPath == null) {
            if (other.localPath != null) {
                return false;
            }
        } else if (!localPath.equals(other.localPath)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((localPath == null) ? 0 : localPath.hashCode());
        return result;
    }
}
