/*
 * Clears MainActivity's account-conflict flag. showAccountConflict schedules it 2000 ms after each
 * call, so a later conflict can show the dialog again.
 */
package com.brivaza.seller.entry.activity;

class AccountConflictResetTask implements Runnable {
    final MainActivity activity;
    AccountConflictResetTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.accountConflictShowing = false;
    }
}
