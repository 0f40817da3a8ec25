/*
 * Runs ShareImageLoader's completion check. When FileDownloader reports nothing pending, it calls
 * the callback and clears it, so later checks never fire it again.
 */
package com.brivaza.seller.common.helper;

class ShareLoadCompletionTask implements Runnable {
    final ShareImageLoader owner;

    ShareLoadCompletionTask(ShareImageLoader loader) {
        this.owner = loader;
    }

    @Override
    public void run() {
        if (!owner.downloader.hasPending()) {
            if (owner.callback != null) {
                owner.callback.onComplete();
                owner.callback = null;
            }
        }
    }
}
