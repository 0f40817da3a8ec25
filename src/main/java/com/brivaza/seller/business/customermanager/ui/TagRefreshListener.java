/*
 * Pull-to-refresh callback attached to UserTagFragment's list header; each pull sends a new tag
 * request through refreshTags.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.framework.widget.RefreshCallback;

class TagRefreshListener implements RefreshCallback {
    final UserTagFragment fragment;

    TagRefreshListener(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshTags();
    }
}
