/*
 * Handler that dismisses its PageviewsPopup on any message, ignoring the message's contents;
 * PageviewsPopup posts to it with a delay.
 */
package com.brivaza.seller.business.goodsfilter;

import android.os.Handler;
import android.os.Message;

/**
 * 功能说明：关闭弹出框<br/>
 */
class DismissHandler extends Handler {
    final PageviewsPopup owner;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so the owning
     * popup must be built on a thread that has one.
     */
    DismissHandler(final PageviewsPopup popup) {
        super();

        owner = popup;
    }

    public void handleMessage(Message message) {
        owner.dismiss();
    }
}
