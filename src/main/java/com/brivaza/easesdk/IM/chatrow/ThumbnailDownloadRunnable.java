/*
 * Background job that asks the chat SDK to download the thumbnail of the task's message;
 * ThumbnailLoadTask starts it on its own thread.
 */
package com.brivaza.easesdk.IM.chatrow;

import com.hyphenate.chat.EMClient;

class ThumbnailDownloadRunnable implements Runnable {
    final ThumbnailLoadTask task;

    @Override
    public void run() {
        EMClient.getInstance().chatManager().downloadThumbnail(task.message);
    }

    ThumbnailDownloadRunnable(ThumbnailLoadTask task) {
        this.task = task;
    }
}
