/*
 * Handles the server's answer to deleting a reply. It always dismisses the progress dialog first.
 * On success it sets the comment's reply to an empty string in place and refreshes the adapter, so
 * the row shows no reply without reloading the list.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ReputationComment;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Callback for delete reply.
 */
class ReplyDeleteCallback implements ResponseCallback<Void> {

    final ReputationCommentFragment fragment;

    final ReputationComment comment;

    ReplyDeleteCallback(ReputationCommentFragment fragment, ReputationComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        fragment.progressDialog.dismiss();
        if (result.hasError()) {
            // Only API errors show a failure toast; other errors end silently apart from the
            // dismissed dialog.
            if (result.isApiError()) {
                fragment.showToastResource(R.string.general_operation_fail);
            }
        } else {
            comment.setReply("");
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.showToastResource(R.string.general_operation_success);
        }
    }

}
