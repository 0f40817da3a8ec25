package com.brivaza.sellerbuyer.ui.base;

import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * The app's pull-to-refresh header: the pull layout with a text that follows the pull.
 */
class DefaultRefreshHeader extends PullRefreshHeader {

    DefaultRefreshHeader() {
        setLayoutResId(LayoutRes.pull_to_refresh_header);
    }

    private void show(View header, String text) {
        ((TextView) header.findViewById(ViewIds.pull_to_text)).setText(text);
    }

    @Override
    public void onReset(View header) {
        show(header, "下拉刷新");
    }

    @Override
    public void onPullReady(View header) {
        show(header, "松开刷新");
    }

    @Override
    public void onReleaseReady(View header) {
        show(header, "下拉刷新");
    }

    @Override
    public void onRefreshing(View header) {
        show(header, "正在刷新...");
    }

    @Override
    public void onViewReady(View header) {
        onReset(header);
    }
}
