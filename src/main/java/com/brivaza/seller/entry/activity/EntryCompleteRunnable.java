/*
 * Wraps EntryActivity.navigateNext in a Runnable, so the move to the next screen can be scheduled
 * instead of called directly.
 */
package com.brivaza.seller.entry.activity;

class EntryCompleteRunnable implements Runnable {
    final EntryActivity activity;
    EntryCompleteRunnable(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateNext();
    }
}
