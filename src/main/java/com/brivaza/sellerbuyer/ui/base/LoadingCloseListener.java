/*
 * Notified when the bee close sequence ends; stage 0 comes first, then stage 1.
 */
package com.brivaza.sellerbuyer.ui.base;

// 加载完图片隐藏
public interface LoadingCloseListener {
    void onStage(int stage);
}
