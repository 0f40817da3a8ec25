/*
 * Handles the server's answer to posting a reply. It always dismisses the progress dialog first.
 * On success it stores the submitted text on the comment, refreshes the adapter and empties the
 * input field. On an API error it shows a failure toast instead.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ReputationComment;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Callback for reply submit.
 */
class ReplySubmitCallback implements ResponseCallback<Void> {

    final ReputationCommentFragment fragment;

    final ReputationComment comment;

    /**
     * This is the text as it was sent, kept so the local comment can be updated without reloading.
     */
    final String reply;

    final EditText input;

    ReplySubmitCallback(ReputationCommentFragment reputationCommentFragment,
                        ReputationComment comment, String reply, EditText input) {
        this.fragment = reputationCommentFragment;
        this.comment = comment;
        this.reply = reply;
        this.input = input;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        fragment.progressDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                fragment.showToastResource(R.string.general_operation_fail);
            }
        } else {
            comment.setReply(reply);
            fragment.commentAdapter.notifyDataSetChanged();
            // The input is cleared only on success, so a failed submit leaves the typed reply in
            // place.
            input.setText("");
            fragment.showToastResource(R.string.general_operation_success);
        }
    }

}
