/*
 * Starts one new UploadWorker thread for the given manager when the handler runs this runnable.
 */
package com.brivaza.seller.business.fast_upload.queue;

class StartWorkerRunnable implements Runnable {

    final UploadManager manager;

    StartWorkerRunnable(final UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        UploadWorker worker = new UploadWorker(manager);
        worker.start();
    }
}
