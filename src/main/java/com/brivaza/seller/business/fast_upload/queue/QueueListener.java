/*
 * Callback told each time an upload item's state changes.
 */
package com.brivaza.seller.business.fast_upload.queue;

public interface QueueListener {
    public void onItemChanged(UploadItem2 item);
}
