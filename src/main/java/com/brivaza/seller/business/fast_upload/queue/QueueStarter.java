/*
 * Posted by UploadQueue's constructor to its handler; when run, it starts one QueueWorker thread.
 */
package com.brivaza.seller.business.fast_upload.queue;

class QueueStarter implements Runnable {

    final UploadQueue queue;

    QueueStarter(UploadQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        new QueueWorker(queue).start();
    }

}
