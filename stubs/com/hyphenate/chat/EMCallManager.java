// Stand-in for the Hyphenate IM SDK (not served): the call manager. The relay carries no calls, so
// no incoming-call broadcast is ever sent and no listener is ever registered.
package com.hyphenate.chat;

public class EMCallManager {
    private final String packageName;

    EMCallManager(String packageName) {
        this.packageName = packageName;
    }

    public String getIncomingCallBroadcastAction() {
        return packageName + ".action.incomingcall";
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
    }
}
