/*
 * Sets the load-more footer's look for each state LoadMoreFooter reports: every callback passes
 * its text and a loading flag to one helper, so the progress bar shows only in onLoading.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.widget.LoadMoreFooter;
import com.brivaza.sellerbuyer.R;
import com.brivaza.sellerbuyer.ViewIds;

/**
 * The app's load-more footer: a text and a progress bar that shows while loading.
 */
class DefaultLoadFooter extends LoadMoreFooter {

    DefaultLoadFooter() {
        // The layout must hold the views show() looks up through ViewIds; if either is missing,
        // findViewById returns null and show() throws.
        setLayoutResId(R.layout.default_load_footer_layout);
    }

    private void show(View footer, String text, boolean loading) {
        ((TextView) footer.findViewById(ViewIds.default_load_footer_tv)).setText(text);
        // GONE rather than INVISIBLE, so the hidden bar takes no room beside the text.
        footer.findViewById(ViewIds.default_load_footer_pb).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReset(View footer) {
        show(footer, "上拉加载更多", false);
    }

    @Override
    public void onLoading(View footer) {
        show(footer, "正在加载...", true);
    }

    @Override
    public void onPullReady(View footer) {
        show(footer, "松开加载更多", false);
    }

    @Override
    public void onReleaseReady(View footer) {
        // Same text as onReset, with the bar hidden.
        show(footer, "上拉加载更多", false);
    }

    @Override
    public void onLoadComplete(View footer) {
        show(footer, "加载完成", false);
    }

    @Override
    public void onViewReady(View footer) {
        // A footer that has just become ready starts out looking the same as after a reset.
        onReset(footer);
    }
}
