/*
 * Footer callback that, when the list footer asks for more items, makes the customer message
 * activity load its earlier messages.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

class ComstomerMessageLoadMoreListener implements FooterCallback {

    final ComstomerMessageActivity activity;

    ComstomerMessageLoadMoreListener(ComstomerMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadEarlierMessages();
    }
}
