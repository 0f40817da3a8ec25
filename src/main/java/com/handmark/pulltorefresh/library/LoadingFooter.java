/*
 * A centred, padded text row used as the staggered grid's load-more footer. It starts hidden, and
 * a loading flag makes startLoading notify the owner only once until reset clears the flag.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * PullToRefreshStaggeredGridLayout 的"加载更多"页脚：getFooterVisibility() 为其可见状态，startLoading() 开始加载
 */
class LoadingFooter extends TextView {

    final PullToRefreshStaggeredGridLayout owner;
    private boolean loading;

    LoadingFooter(PullToRefreshStaggeredGridLayout owner, Context context) {
        super(context);
        this.owner = owner;
        setGravity(Gravity.CENTER);
        // Twelve density-independent pixels, for example 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setVisibility(GONE);
    }

    /** 可见状态（View.VISIBLE 为 0） */
    int getFooterVisibility() {
        return getVisibility();
    }

    /** 开始加载更多：回调刷新监听 */
    void startLoading() {
        if (loading) {
            return;
        }
        loading = true;
        setText("正在加载...");
        owner.notifyRefreshListener();
    }

    void reset() {
        loading = false;
        setText("上拉加载更多");
    }
}
