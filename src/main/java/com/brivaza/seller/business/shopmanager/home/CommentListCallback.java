/*
 * Merges one loaded page of comments into the fragment's shared list and refreshes the list view.
 * The first network result replaces anything shown so far, including cached data, and takes the
 * total count again. Later pages append to the list. The callback then tells the list whether more
 * pages remain by comparing the loaded size with that total.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.model.shop.ReputationCommentList;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Callback for load comment list.
 */
class CommentListCallback implements ResponseCallback<ReputationCommentList> {

    final ReputationCommentFragment fragment;

    final boolean showProgress;

    CommentListCallback(ReputationCommentFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onResult(ApiResult<ReputationCommentList> result) {
        // The progress dialog is dismissed only when the request was started with it shown.
        if (showProgress) {
            fragment.progressDialog.dismiss();
        }
        if (result.hasError()) {
            fragment.commentList.resumeLoading();
        } else {
            if (!result.isFromCache()) {
                // On the first non-cached result, earlier cached items are dropped and
                // summaryCount is reset to -1, so the server's count is read below.
                if (!fragment.dataLoaded) {
                    fragment.summaryCount = -1;
                    fragment.comments.clear();
                }
                fragment.dataLoaded = true;
            }
            final ReputationCommentList commentList = result.getData();
            if (fragment.summaryCount < 0) {
                fragment.summaryCount = commentList.getCommentCount();
                fragment.updateSummary();
            }
            fragment.comments.addAll(commentList.getComments());
            fragment.commentAdapter.setComments(fragment.comments);
            fragment.commentList.finishRefresh();
            // For example, with summaryCount 25 and 20 comments loaded, more remain; at 25 or
            // more, loading stops.
            fragment.commentList.setNoMore(fragment.comments.size() >= fragment.summaryCount);
        }
    }


}
