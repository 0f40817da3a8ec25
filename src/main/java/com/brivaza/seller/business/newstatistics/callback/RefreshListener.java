/*
 * Callback with a single no-argument hook, onRefresh, for refresh notifications.
 */
package com.brivaza.seller.business.newstatistics.callback;

public interface RefreshListener {

    void onRefresh();
}
