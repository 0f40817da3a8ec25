/*
 * Applies a getMessageBoards reply to the MessageBoardActivity. It merges the page into the shared
 * boards list, updates the list view's paging and refresh state, and picks which page layout state
 * to show.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.MessageBoard;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Handles one page of board messages (40 at most). A full refresh replaces the list, a later
 * page is appended; a page under 40 ends paging.
 */
class MessageBoardLoadCallback implements ResponseCallback<ArrayList<MessageBoard>> {

    final MessageBoardActivity activity;
    final boolean refreshAll;

    MessageBoardLoadCallback(MessageBoardActivity activity, boolean refreshAll) {
        this.activity = activity;
        this.refreshAll = refreshAll;
    }

    @Override
    public void onResult(ApiResult<ArrayList<MessageBoard>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            // Rows already shown stay; an empty page shows the error view with its retry.
            if (activity.boards.isEmpty()) {
                activity.pageLayout.showError();
            }
            activity.listView.resumeLoading();
        } else {
            ArrayList<MessageBoard> page = result.getData();
            // A null data field is treated as an empty page, so a full refresh with no data clears
            // the list and leads to the empty tip.
            if (page == null) {
                page = new ArrayList<MessageBoard>();
            }
            if (refreshAll) {
                activity.boards.clear();
            }
            activity.boards.addAll(page);
            // A page of 40 leaves paging on; a page of 12, or of 0, sets no-more.
            activity.listView.setNoMore(page.size() < 40);
            activity.adapter.notifyDataSetChanged();
            if (activity.boards.isEmpty()) {
                activity.pageLayout.showEmpty(activity.getString(R.string.no_data_tip));
            } else {
                activity.pageLayout.showContent();
            }
        }
        // finishRefresh runs for success and failure alike, so the refresh state ends either way.
        activity.listView.finishRefresh();
    }
}
