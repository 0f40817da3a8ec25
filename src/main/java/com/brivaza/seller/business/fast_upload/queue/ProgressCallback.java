/*
 * Relays a request's percentage to the manager's upload listener, together with the current task
 * count and the worker's last byte progress; it does nothing when there is no listener.
 */
package com.brivaza.seller.business.fast_upload.queue;

import com.brivaza.sellerbuyer.net.OnProgressListener;

class ProgressCallback implements OnProgressListener {
    final UploadWorker worker;

    ProgressCallback(UploadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onProgress(int percent) {
        if (worker.manager.listener != null) {
            worker.manager.listener.onUploadProgress(worker.manager.tasks.size(),
                    worker.progress, percent);
        }
    }
}
