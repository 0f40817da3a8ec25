/*
 * Implements FooterCallback. onLoadMore calls loadBoards(false, false), the only listener shown
 * that passes false as the second argument.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

/**
 * The board list's load-more footer: asks for the page after the last loaded message.
 */
class MessageBoardReloadListener implements FooterCallback {

    final MessageBoardActivity activity;

    MessageBoardReloadListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadBoards(false, false);
    }
}
