/*
 * Completion hook for ShareStylesActivity's submit flow: after ShareImageLoader finishes, it makes
 * the activity render, save and share the images.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.seller.common.helper.LoadCompletionCallback;

class SubmitShareCallback implements LoadCompletionCallback {
    final ShareStylesActivity activity;

    SubmitShareCallback(ShareStylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.generateShareImages();
    }
}
