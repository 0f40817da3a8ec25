/*
 * Background thread that takes items from the manager's queue one at a time. It compresses each
 * image into the cache directory when the item has no usable file yet, then starts its upload
 * request. The thread returns when the queue yields anything that is not an UploadItem.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.os.Looper;

import com.brivaza.seller.common.api.AppResourceReleaser;

import java.io.File;

class UploadWorker extends Thread {

    final UploadManager manager;
    int progress;

    UploadWorker(final UploadManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Publishes the final state, drops the request reference, and releases the item's running slot
     * so dispatchNext can queue more.
     */
    final void finishTask(final UploadItem item, final UploadState state) {
        manager.updateState(item, state);
        item.httpCall = null;
        synchronized (this) {
            manager.runningCount--;
        }
    }

    @Override
    public void run() {
        Looper.prepare();

        UploadItem item = null;
        while (true) {
            try {
                // take blocks until the manager offers an entry.
                Object obj = manager.taskQueue.take();
                if (!(obj instanceof UploadItem)){
                    return;
                }
                item = (UploadItem) obj;

                if (item.file == null || !item.file.exists()) {
                    try {
                        File imgFile = manager.compressImage(new File(item.localPath),
                                manager.context.getCacheDir());
                        item.file = imgFile;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If compression fails, the item is marked failed and its slot is handed
                        // to the next waiting item.
                        finishTask(item, UploadState.FAILED);
                        manager.dispatchNext();
                        continue;
                    }
                }
                // The request starts only if the item is still PENDING, so an item whose state
                // changed after it was queued is skipped.
                synchronized (item) {
                    if (item.getState() == UploadState.PENDING) {
                        item.httpCall = AppResourceReleaser.createUploadTask(manager.context,
                                new UploadCallback(this, item, item));
                        item.httpCall.addFile("file", item.file);
                        item.httpCall.execute();
                        item.httpCall.setOnProgressListener(new ProgressCallback(this));
                        manager.updateState(item, UploadState.UPLOADING);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishTask(item, UploadState.FAILED);
            }
        }
    }
}
