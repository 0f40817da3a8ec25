/*
 * Background thread that takes items from the queue's pendingQueue. It makes a compressed copy of
 * each image if none exists yet, then starts the item's upload with an UploadResponseHandler. The
 * loop ends when it takes an entry that is not an UploadItem2, which cancelAll adds to stop it.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.os.Looper;

import com.brivaza.seller.business.goodsmanager.GoodsShareApi;

import java.io.File;

class QueueWorker extends Thread {

    final UploadQueue queue;

    QueueWorker(UploadQueue queue) {
        this.queue = queue;
    }

    /**
     * Called whenever an item ends, so activeCount drops once per finished item. Clearing task
     * lets removeItem and cancelAll skip this item.
     */
    final void finishItem(UploadItem2 item, UploadState2 state) {
        queue.updateState(item, state);
        item.task = null;
        synchronized (this) {
            queue.activeCount--;
        }
    }

    @Override
    public void run() {
        Looper.prepare();
        UploadItem2 item = null;
        while (true) {
            try {
                Object object = queue.pendingQueue.take();
                if (object instanceof UploadItem2) {
                    item = (UploadItem2) object;
                    if (item.cacheFile == null || !item.cacheFile.exists()) {
                        try {
                            item.cacheFile = queue.compressImage(new File(item.path), queue.context.getCacheDir());
                        } catch (Exception e) {
                            e.printStackTrace();
                            finishItem(item, UploadState2.FAILED);
                            queue.startNext();
                            continue;
                        }
                    }
                    // Locking the item stops removeItem from cancelling it between the state check
                    // and the upload start. An item that is no longer PENDING, for example one
                    // removed while it was being compressed, is skipped.
                    synchronized (item) {
                        if (item.getState() == UploadState2.PENDING) {
                            item.task = GoodsShareApi.uploadGoodsImage(queue.context, item.cacheFile,
                                    queue.sourceType, new UploadResponseHandler(this, item));
                            item.task.execute();
                            queue.updateState(item, UploadState2.UPLOADING);
                        } else {
                            continue;
                        }
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishItem(item, UploadState2.FAILED);
            }
        }
    }
}
