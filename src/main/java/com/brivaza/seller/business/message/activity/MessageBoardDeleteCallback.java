/*
 * Completes a board-message delete. API errors show a long toast and other errors stay silent. On
 * success the row at the captured position is removed and the adapter is told to redraw.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * On a successful delete the message at position leaves the list.
 */
class MessageBoardDeleteCallback implements ResponseCallback<Void> {

    final MessageBoardActivity activity;
    final int position;

    MessageBoardDeleteCallback(MessageBoardActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else if (position < activity.boards.size()) {
            activity.boards.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
