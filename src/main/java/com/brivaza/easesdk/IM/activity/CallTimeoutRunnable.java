/*
 * The steps run in order, so callState is already NORESPONSE when MSG_END is handled and when the
 * summary is sent.
 */
package com.brivaza.easesdk.IM.activity;

/**
 * Ends an outgoing call that nobody answered in time: it is recorded as not answered by the other
 * side and the call screen closes.
 */
class CallTimeoutRunnable implements Runnable {

    final CallActivity activity;

    CallTimeoutRunnable(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callState = CallEndReason.NORESPONSE;
        // In ChatHost, MSG_END removes the pending timeout from its UI handler.
        activity.callHandler.sendEmptyMessage(activity.MSG_END);
        activity.sendCallSummaryMessage();
        activity.finish();
    }
}
