/*
 * One-method callback; LoadingView2 and StateLayout each hold at most one.
 */
package com.brivaza.sellerbuyer.ui.base;

/**
 * Called when the user asks a page to load again, for example by tapping its error view.
 */
public interface PageReloadListener {
    void onReload();
}
