/*
 * Runs off the main thread and checks the contacts currently selected in the adapter through
 * ContactSyncHelper. It then posts the boolean result to the activity's handler as message 256,
 * which is the code DeleteContactsHandler acts on.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Message;

import com.brivaza.seller.common.helper.ContactSyncHelper;

class DeleteContactsRunnable implements Runnable {
    final DeleteContactsActivity activity;

    DeleteContactsRunnable(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        boolean success = ContactSyncHelper.getInstance().verifyContactsSynced(this.activity, this.activity.adapter.getSelectedContacts());
        Message message = this.activity.handler.obtainMessage();
        message.what = 256;
        // The primitive is autoboxed to Boolean, which the handler casts back.
        message.obj = success;
        this.activity.handler.sendMessage(message);
    }
}
