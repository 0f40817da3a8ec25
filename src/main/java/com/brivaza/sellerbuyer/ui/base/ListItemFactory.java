/*
 * Static factory; each call returns a new instance, so every list gets its own header and footer
 * instead of sharing one view state.
 */
package com.brivaza.sellerbuyer.ui.base;

import com.brivaza.framework.widget.LoadMoreFooter;
import com.brivaza.framework.widget.PullRefreshHeader;

/**
 * Creates the app's standard pull-to-refresh header and load-more footer for RefreshListView.
 */
public final class ListItemFactory {

    private ListItemFactory() {
    }

    public static PullRefreshHeader createHeader() {
        return new DefaultRefreshHeader();
    }

    public static LoadMoreFooter createFooter() {
        return new DefaultLoadFooter();
    }
}
