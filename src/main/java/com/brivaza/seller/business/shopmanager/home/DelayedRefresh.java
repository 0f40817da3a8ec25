package com.brivaza.seller.business.shopmanager.home;

/**
 * Rebinds the summary data after a delay.
 */
class DelayedRefresh implements Runnable {

    final SummaryLoadCallback callback;

    DelayedRefresh(SummaryLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Binds whatever summary the fragment holds at the moment this runs.
        callback.fragment.bindSummary();
    }
}
