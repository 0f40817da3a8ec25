package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

/**
 * Load-more of the board: asks for the page after the last loaded message.
 */
class MessageBoardLoadMoreListener implements FooterCallback {

    final MessageBoardActivity activity;

    MessageBoardLoadMoreListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadBoards(false, false);
    }
}
