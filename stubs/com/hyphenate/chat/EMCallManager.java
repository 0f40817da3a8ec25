// Stand-in for the Hyphenate IM SDK (not served): the call manager. The relay carries no calls, so
// no incoming-call broadcast is ever sent and no listener is ever registered.
package com.hyphenate.chat;

public class EMCallManager {
    static final String ACTION_INCOMING_CALL = "com.hyphenate.action.incomingcall";

    public String getIncomingCallBroadcastAction() {
        return ACTION_INCOMING_CALL;
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
    }
}
