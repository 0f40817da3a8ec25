/*
 * Writes each customer selected in the adapter into the contacts through ContactSyncHelper on the
 * calling thread. After each insert it posts message 512 carrying the number saved so far, which
 * LockFansHandler forwards as import progress.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Message;

import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.model.lockfans.NewCustomer;

import java.util.List;

class SaveCustomersRunnable implements Runnable {
    final LockFansActivity activity;

    SaveCustomersRunnable(LockFansActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The selection is read once at the start; an empty selection inserts nothing and sends no
        // message.
        List<NewCustomer> customers = this.activity.customerAdapter.getSelectedCustomers();
        int i = 0;
        for (int j = 0; j < customers.size(); j++) {
            ContactSyncHelper.getInstance().insertCustomerContact(this.activity, customers.get(j));
            i++;
            Message message = this.activity.handler.obtainMessage();
            message.what = 512;
            // The count after each insert, so the messages carry 1, 2, … up to the selection size.
            message.obj = Integer.valueOf(i);
            this.activity.handler.sendMessage(message);
        }
    }
}
