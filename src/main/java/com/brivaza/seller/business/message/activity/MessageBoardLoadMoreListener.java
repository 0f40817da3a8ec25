/*
 * Implements RefreshCallback, so onRefresh is what runs it. It calls loadBoards(false, true), the
 * same second argument the error retry passes.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * The board list's pull-down header: reloads from the newest message without the page overlay.
 */
class MessageBoardLoadMoreListener implements RefreshCallback {

    final MessageBoardActivity activity;

    MessageBoardLoadMoreListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBoards(false, true);
    }
}
