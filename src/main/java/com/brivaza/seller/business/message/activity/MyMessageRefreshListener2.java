/*
 * Implements PageReloadListener. showLoading is called on the activity's pageController before the
 * request starts, so the error view is replaced while the counts are fetched.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Retry from the page's error view: shows loading and asks for the message counts again.
 */
class MyMessageRefreshListener2 implements PageReloadListener {

    final MyMessageActivity activity;

    MyMessageRefreshListener2(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.pageController.showLoading();
        activity.loadMessageCount();
    }
}
