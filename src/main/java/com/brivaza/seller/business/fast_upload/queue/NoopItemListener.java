/*
 * Item listener given to the UploadManager that ignores every item update and only keeps a
 * controller reference.
 */
package com.brivaza.seller.business.fast_upload.queue;

class NoopItemListener implements ItemUpdateListener {

    final FastUploadController controller;

    NoopItemListener(FastUploadController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemUpdated(UploadItem item) {
    }
}
