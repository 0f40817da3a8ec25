package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * Pull-down refresh of the board: reloads from the newest message without the page overlay.
 */
class MessageBoardReloadListener implements RefreshCallback {

    final MessageBoardActivity activity;

    MessageBoardReloadListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBoards(false, true);
    }
}
