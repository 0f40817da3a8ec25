package com.brivaza.seller.common.view;

/**
 * OuterScrollView 的滚动监听
 */
public interface OuterScrollListener {

    /** 滚动到顶部 */
    void onScrollToTop();

    /** 滚动到底部 */
    void onScrollToBottom();

    /** 滚动中 */
    void onScroll(OuterScrollView view, int l, int t, int oldl, int oldt);
}
