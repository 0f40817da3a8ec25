/*
 * Implemented by the list's user; called by LoadMoreIndicator.startLoadMore and
 * FooterListenerAdapter.onLoad.
 */
package com.brivaza.framework.widget;

/**
 * Asked to load the next page when the list's footer or load-more indicator fires.
 */
public interface FooterCallback {

    void onLoadMore();
}
