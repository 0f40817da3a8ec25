/*
 * Response callback for WorkTableFragment. It shows the quick-release tip when the request
 * succeeds with a non-empty text.
 */
package com.brivaza.seller.business.worktable;

import android.text.TextUtils;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 商品上架状态文字的回调：有提示文字时显示上架宣传提示
 */
class ChatItemClickListener implements ResponseCallback<String> {

    final WorkTableFragment fragment;

    ChatItemClickListener(WorkTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // An error, a null text or an empty text leaves the tip unshown. Only the text's presence
        // matters, not its content.
        if (!result.hasError() && !TextUtils.isEmpty(result.getData())) {
            fragment.showQuickReleaseTip();
        }
    }
}
