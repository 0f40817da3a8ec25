/*
 * Merges the adapter's selected pairs through ContactSyncHelper, then posts the boolean result to
 * the activity's mergeHandler as message code 256, the only code MergeHandler acts on.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Message;

import com.brivaza.seller.common.helper.ContactSyncHelper;

/**
 * Merges the duplicate contacts and reports the result to the handler.
 */
class MergeRunnable implements Runnable {

  final MergeDuplicateContactsActivity activity;

  MergeRunnable(MergeDuplicateContactsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    boolean flag = ContactSyncHelper.getInstance().insertContactPairs(
        activity, activity.contactAdapter.getSelectedPairs());
    Message msg = activity.mergeHandler.obtainMessage();
    msg.what = 256;
    msg.obj = flag;
    activity.mergeHandler.sendMessage(msg);
  }
}
