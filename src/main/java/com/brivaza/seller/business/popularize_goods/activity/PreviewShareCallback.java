/*
 * Completion hook for ShareGoodsPreviewActivity's image loading: once loading finishes, it makes
 * the activity save all of its images.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.seller.common.helper.LoadCompletionCallback;

class PreviewShareCallback implements LoadCompletionCallback {
    final ShareGoodsPreviewActivity activity;

    PreviewShareCallback(ShareGoodsPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.saveAllImages();
    }
}
