/*
 * Selects the last adapter row so the list shows the newest message; an empty adapter gives index
 * -1.
 */
package com.brivaza.easesdk.IM.activity;

class ScrollDelayedTask implements Runnable {
    final ChatActivity activity;

    ScrollDelayedTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageListView.setSelection(activity.messageAdapter.getCount() - 1);
    }
}
