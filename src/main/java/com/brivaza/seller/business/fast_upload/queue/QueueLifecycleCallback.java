/*
 * Ties the upload queue to its activity: when the activity is destroyed, running uploads are
 * cancelled before the normal teardown.
 */
package com.brivaza.seller.business.fast_upload.queue;

import com.brivaza.framework.app.ActivityListener;

class QueueLifecycleCallback extends ActivityListener {

    final UploadQueue queue;

    QueueLifecycleCallback(UploadQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onDestroy() {
        queue.cancelAll();
        super.onDestroy();
    }

}
