/*
 * Calls loadBoards(true, true). The other two callers, the pull-down and load-more listeners, pass
 * (false, true) and (false, false).
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Retry from the page's error view: reloads the whole board with the loading overlay.
 */
class LoadClickListener implements PageReloadListener {

    final MessageBoardActivity activity;

    LoadClickListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadBoards(true, true);
    }
}
