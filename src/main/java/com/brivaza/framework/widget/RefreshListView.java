/*
 * Adds three optional loaders to a ListView: a pull-down refresh header, a pull-up load footer,
 * and an indicator that loads automatically at the end of the list. The list is its own scroll
 * listener. onScroll decides from the visible position which loader is active and records it in
 * state as 1, 2 or 3, setting isPulling while one applies. While isPulling is set, touches are
 * forwarded to the header or footer. The caller reports the end of a load through completeRefresh
 * or finishRefresh, which routes it by state. An outside scroll listener is stored and every
 * callback is passed on to it.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.ViewUtil;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener scrollListener;
    private PullRefreshHeader pullRefreshHeader;
    private LoadMoreFooter pullLoadFooter;
    private LoadMoreIndicator loadMoreIndicator;
    private String TAG = "RefreshListView";
    private int lastTouchY;
    private int state = 0; // 1: 下拉刷新, 2: 底部上拉加载, 3: 自动追加
    private float totalDeltaX;
    private float totalDeltaY;
    private float lastX;
    private float lastY;

    private boolean isPulling;

    /**
     * Set to true when an automatic load starts. While it is true, further automatic loads are
     * blocked and touches are forwarded only in footer state.
     */
    boolean refreshing = false;

    private boolean headerAttached = false;

    private boolean footerAttached = false;

    private boolean loadMoreAttached = false;

    private boolean noMore = false;

    private boolean pullRefreshOnStart = false; // 创建时是否启动刷新操作

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewUtil.setup(this);
        // super is called because the overridden setOnScrollListener only stores the listener and
        // would never register this list.
        super.setOnScrollListener(this);
        ViewUtil.setup(this);
    }

    private void triggerLoadMore() {
        // Marked before starting so the scroll callbacks that follow cannot start a second load.
        refreshing = true;
        loadMoreIndicator.startLoadMore(noMore);
    }

    /**
     * Called from onAttachedToWindow, so the header and its flag must be attached before the list
     * is added to a window, or this must be called again afterwards.
     */
    public void startRefreshIfNeeded() {
        if (pullRefreshHeader != null && pullRefreshOnStart) {
            pullRefreshHeader.startRefresh();
        }

    }

    public void attachHeader(PullRefreshHeader header, RefreshCallback callback) {
        attachHeader(header, callback, false);
    }

    public void attachHeader(PullRefreshHeader header, RefreshCallback callback, boolean pullRefreshOnStart) {
        // Only the first header counts. Later calls are ignored, including their
        // pullRefreshOnStart value.
        if (headerAttached)
            return;
        headerAttached = true;
        pullRefreshHeader = header;
        pullRefreshHeader.init(this, callback, getContext());
        this.pullRefreshOnStart = pullRefreshOnStart;
    }

    /**
     * Attaches the indicator that loads the next page by itself at the end of the list. Only the
     * first attach counts.
     */
    public void attachHeader(LoadMoreIndicator indicator, FooterCallback callback) {
        if (loadMoreAttached)
            return;
        loadMoreAttached = true;
        loadMoreIndicator = indicator;
        loadMoreIndicator.init(this, callback, getContext());
    }

    public void attachFooter(LoadMoreFooter footer, FooterCallback callback) {
        // Wraps the FooterCallback in a FooterListenerAdapter so both footer paths end in the
        // LoadCallback overload.
        attachFooter(footer, new FooterListenerAdapter(this, callback));
    }

    public void attachFooter(LoadMoreFooter footer, LoadCallback callback) {
        if (footerAttached)
            return;
        footerAttached = true;
        this.pullLoadFooter = footer;
        pullLoadFooter.init(this, callback, getContext());
    }

    /**
     * In header state the indicator and the footer are also completed when they are attached.
     * stopScroll reaches only the indicator. When state is 0, nothing happens.
     */
    public void completeRefresh(boolean stopScroll) {
        LogUtil.log(TAG, "refreshComplete");

        if (state == 1) {
            pullRefreshHeader.onRefreshComplete();

            if (loadMoreAttached) // 如果头部刷新和自动追加并存
                loadMoreIndicator.completeLoad(stopScroll);
            if (footerAttached) // 如果头部刷新和底部追加并存
                pullLoadFooter.finishLoad();
        } else if (state == 3) {
            loadMoreIndicator.completeLoad(stopScroll);
        } else if (state == 2) {
            pullLoadFooter.finishLoad();
        }
    }

    public void finishRefresh() {
        completeRefresh(false);
    }

    /**
     * Resumes the header in state 1 and the indicator in state 3. Any other state does nothing.
     */
    public void resumeLoading() {
        if (state == 1) {
            pullRefreshHeader.resumeRefresh();
        } else if (state == 3) {
            loadMoreIndicator.resumeLoad();

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefreshIfNeeded();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracks the distance moved along each axis since ACTION_DOWN. Example: moves totalling 10
        // px across and 4 px down return false, so a horizontally scrolling child keeps the
        // gesture.
        if (isPulling) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                totalDeltaX = totalDeltaY = 0;
                // This baseline Y is what onMove later receives for the header or the footer.
                if (state == 1
                        || state == 2)
                    lastTouchY = (int) lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float x = ev.getX();
                /* 计算  delta.x / delta.y */
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                if (totalDeltaY < totalDeltaX)// 以横向滑动为主时不拦截
                {
                    return false;
                }
                break;

            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Excludes header and footer views from the count. Example: 22 items with one header and
        // one footer give listEnd 20, so 15 first plus 5 visible reaches the end.
        int listEnd = totalItemCount - (getHeaderViewsCount() + getFooterViewsCount());
        // Cleared on every scroll, so forwarding only continues while a branch below re-selects a
        // loader.
        isPulling = false;
        // The header takes priority. When the first item is visible, state becomes 1 even if the
        // end of the list is also visible.
        if (headerAttached && firstVisibleItem == 0) // 如果有头部刷新，直接用第一个刷新
        {
            isPulling = true;
            state = 1;
        } else if (loadMoreAttached && !noMore && !refreshing && loadMoreIndicator.state != LoadMoreIndicator.STATE_LOADING
                && firstVisibleItem + visibleItemCount == listEnd) // 如果有底部追加并且不是正在加载时触发追加
        {
            isPulling = true;
            state = 3;
            triggerLoadMore();

        } else {
            if (!loadMoreAttached && firstVisibleItem + visibleItemCount == listEnd) // 如果头部刷新和底部追加并存时，如果底部追加生效，就不能触发底部加载
            {

            }

            // Compared with the full count, footer views included, so the last row must be
            // visible. totalItemCount > 0 keeps an empty list out of footer state.
            if (footerAttached && firstVisibleItem + visibleItemCount == totalItemCount
                    && totalItemCount > 0) { // 本来就是头尾并存，直接用底部加载
                isPulling = true;
                state = 2;
            }
        }
        // Forwarded after this list's own bookkeeping, so the outside listener sees the updated
        // state.
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Footer moves are forwarded even while refreshing. super is always called so the list
        // keeps scrolling normally.
        if (isPulling && (!refreshing
                || (refreshing && state == 2))) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state == 1
                        || state == 2)
                    lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // The header or footer decides on release whether the pull was far enough to start
                // loading.
                if (state == 1) { // 释放刷新
                    pullRefreshHeader.onRelease();
                } else if (state == 2) { // 释放加载更多
                    pullLoadFooter.onRelease();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == 1) {
                    // Receives the Y from ACTION_DOWN plus the current event, so the pull distance
                    // is measured from where the touch began.
                    pullRefreshHeader.onMove(lastTouchY, ev);
                } else if (state == 2) {
                    pullLoadFooter.onMove(lastTouchY, ev);
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * The flag changes only when an indicator or a footer is attached. Otherwise the call is
     * ignored.
     */
    public void setNoMore(boolean noMore) {
        if (loadMoreAttached)
            this.noMore = noMore;
        if (footerAttached)
            this.noMore = noMore;
    }

    boolean isNoMore() {
        return noMore;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Only stored, never registered with ListView, so this list stays the real listener and
        // its position tracking keeps working.
        scrollListener = l;
    }

    /**
     * Takes effect only at the next startRefreshIfNeeded, which runs when the list is attached to
     * a window or when it is called directly.
     */
    public void setPullRefreshOnStart(boolean pullRefreshOnStart) {
        this.pullRefreshOnStart = pullRefreshOnStart;
    }
}
