/*
 * Closes the feedback screen. SubmitCallback posts it with a 2-second delay after a successful
 * submission.
 */
package com.brivaza.seller.business.feedback.activity;

class FinishTask implements Runnable {
    final SubmitCallback callback;

    public FinishTask(SubmitCallback submitCallback) {
        this.callback = submitCallback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
