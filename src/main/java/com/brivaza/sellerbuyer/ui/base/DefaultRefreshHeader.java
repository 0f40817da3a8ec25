package com.brivaza.sellerbuyer.ui.base;

import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.R;

/**
 * The app's pull-to-refresh header: a text and a progress bar that shows while refreshing.
 */
class DefaultRefreshHeader extends PullRefreshHeader {

    DefaultRefreshHeader() {
        setLayoutResId(R.layout.default_refresh_header_layout);
    }

    private void show(View header, String text, boolean loading) {
        ((TextView) header.findViewById(R.id.default_refresh_header_tv)).setText(text);
        header.findViewById(R.id.default_refresh_header_pb).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReset(View header) {
        show(header, "下拉刷新", false);
    }

    @Override
    public void onPullReady(View header) {
        show(header, "松开刷新", false);
    }

    @Override
    public void onReleaseReady(View header) {
        show(header, "下拉刷新", false);
    }

    @Override
    public void onRefreshing(View header) {
        show(header, "正在刷新...", true);
    }

    @Override
    public void onViewReady(View header) {
        onReset(header);
    }
}
