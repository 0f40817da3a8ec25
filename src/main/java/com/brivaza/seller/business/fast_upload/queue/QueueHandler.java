/*
 * Passes item state changes to a QueueListener on this handler's thread. The listener is held
 * weakly, so once it has been collected the messages are simply dropped.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class QueueHandler extends Handler {

    private WeakReference<QueueListener> listenerRef;

    public QueueHandler(QueueListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final QueueListener listener = listenerRef.get();
        if (listener != null) {
            UploadItem2 item = (UploadItem2) msg.obj;
            listener.onItemChanged(item);
        }
    }

}
