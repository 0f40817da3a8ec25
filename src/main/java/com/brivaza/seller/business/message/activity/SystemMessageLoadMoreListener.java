/*
 * Footer callback that sets the activity's load type to before and requests messages created
 * earlier than the last one held; on an empty list get throws IndexOutOfBoundsException.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.FooterCallback;

class SystemMessageLoadMoreListener implements FooterCallback {

    final SystemMessageActivity activity;

    SystemMessageLoadMoreListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadType = "before";
        activity.loadMessages("before", activity.messages.get(activity.messages.size() - 1).getCreated());
    }
}
