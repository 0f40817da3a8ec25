/*
 * Bridges LoadCallback to FooterCallback, consulting the list first so no request goes out once
 * everything is loaded.
 */
package com.brivaza.framework.widget;

/**
 * Passes a footer's load request to a FooterCallback, unless the list has no more to load.
 */
class FooterListenerAdapter implements LoadCallback {

    final RefreshListView listView;

    final FooterCallback callback;

    FooterListenerAdapter(RefreshListView listView, FooterCallback callback) {
        this.listView = listView;
        this.callback = callback;
    }

    @Override
    public void onLoad() {
        // With nothing more to load the request only ends the list's refresh; a null callback
        // makes it do nothing.
        if (listView.isNoMore()) {
            listView.finishRefresh();
        } else if (callback != null) {
            callback.onLoadMore();
        }
    }
}
