package com.brivaza.seller.business.lockfans.view;

/**
 * Asked to load again when the user taps a StateView's error page.
 */
public interface TypeViewCallback {

    void onReload();
}
