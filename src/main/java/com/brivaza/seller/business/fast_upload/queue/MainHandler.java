/*
 * Delivers UploadItem updates sent as Message.obj to an ItemUpdateListener on the handler's looper
 * thread, holding the listener only weakly.
 */
package com.brivaza.seller.business.fast_upload.queue;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {

    private WeakReference<ItemUpdateListener> managerRef;

    public MainHandler(final ItemUpdateListener listener) {
        managerRef =  new WeakReference<ItemUpdateListener>(listener);
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Once the listener has been garbage collected, messages are dropped silently.
        ItemUpdateListener listener = managerRef.get();
        if (listener != null) {
            listener.onItemUpdated((UploadItem) msg.obj);
        }
    }

}
