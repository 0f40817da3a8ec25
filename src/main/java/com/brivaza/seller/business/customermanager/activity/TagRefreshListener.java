/*
 * Refresh callback for the customer tag list. Each refresh calls loadTagsFromServer on the
 * customer tag screen; UserTagReceiver makes the same call on a tag update broadcast.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 标签查询刷新回调.
 * @class TagRefreshListener
 */
class TagRefreshListener implements RefreshCallback {

    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 客户标签设置
     */
    TagRefreshListener(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTagsFromServer();
    }

}
