/*
 * Drives a pull-up-to-load footer for a RefreshListView. init wraps the inflated layout in a
 * container, adds it as a list footer and hides it with a negative bottom padding equal to its
 * height. onMove turns the upward finger distance into padding and a state, and each state change
 * is reported to a subclass hook. onRelease past the trigger distance starts loading, sets the
 * list's refreshing flag and calls the load callback; finishLoad hides the footer again.
 * setLayoutResId must be called before init.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.brivaza.framework.util.ViewUtil;

public abstract class LoadMoreFooter {

    private RefreshListView refreshListView;
    private View footerView;
    private LinearLayout footerContainer;
    /**
     * Holds one of the STATE_ constants; it starts at STATE_NORMAL, where the footer is hidden.
     */
    private int state = STATE_NORMAL;
    private LoadCallback loadListener;
    /**
     * -1 means no layout was set, which makes init throw.
     */
    private int layoutResId = -1;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Finger offset already applied to the padding, in pixels; onMove steps it one pixel at a time
     * and onRelease resets it to 0.
     */
    private int pullOffset;
    /**
     * -1 leaves the container with the transparent background set in init.
     */
    private int backgroundResId = -1;

    public final View getFooterView() {
        return footerView;
    }

    public final void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * 载入完成，恢复初始状态
     */
    protected void finishLoad() {
        // Hides the footer and notifies onReset before the list's refreshing flag is cleared.
        setState(STATE_NORMAL);
        refreshListView.refreshing = false;
    }

    /**
     * 重置
     */
    abstract public void onReset(View footer);

    /**
     * 在加载数据，回调方法
     */
    abstract public void onLoading(View footer);

    /**
     * 达到可刷新条件时，回调方法
     */
    abstract public void onPullReady(View footer);

    /**
     * 释放可刷新状态，回调方法
     */
    abstract public void onReleaseReady(View footer);

    /**
     * 加载完毕，回调方法
     */
    abstract public void onLoadComplete(View footer);

    /**
     * View初始化结束，回调方法
     */
    public void onViewReady(View footer) {
    }

    /**
     * 拖动进度 ，回调方法
     *
     * @param progress 0.0-1.0
     */
    public void onPullProgress(View footer, float progress, int rangeHeight) {
    }

    /**
     * Meant to run once, after setLayoutResId; each call adds the footer height to triggerDistance
     * again.
     */
    void init(RefreshListView refreshListView, LoadCallback loadListener, Context context) {
        this.refreshListView = refreshListView;
        this.loadListener = loadListener;
        LayoutInflater inflater = LayoutInflater.from(context);
        footerContainer = new LinearLayout(context);
        footerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setBackgroundResource(android.R.color.transparent);
        if (layoutResId != -1) {
            // Passing the container as parent with attachToRoot false resolves the layout params;
            // the view is only added at the addView call below.
            footerView = inflater.inflate(layoutResId, footerContainer, false);
        }
        if (footerView == null) {
            throw new IllegalArgumentException("please setView!");
        }
        // Measured before any layout pass so that its height is known to hide it and to build the
        // trigger distance.
        ViewUtil.measureView(footerView);

        measuredWidth = footerView.getMeasuredWidth();
        measuredHeight = footerView.getMeasuredHeight();
        // triggerDistance starts at 10, so a 60 px footer gives 70, which at half-speed padding
        // needs a 140 px upward drag.
        triggerDistance += measuredHeight;
        // A bottom padding of minus the height pulls the footer fully out of view.
        footerContainer.setPadding(0, 0, 0, -measuredHeight);
        footerContainer.addView(footerView, footerView.getLayoutParams());
        if (backgroundResId != -1) {
            footerContainer.setBackgroundResource(backgroundResId);
        }
        // Added with null data and isSelectable false, so the footer row can't be selected as a
        // list item.
        refreshListView.addFooterView(footerContainer, null, false);
        footerView.setBackgroundResource(android.R.color.transparent);
        onViewReady(footerView);
    }

    /**
     * Going by onMove and onRelease, STATE_PULL means the drag is past the trigger (release
     * loads), and STATE_PULL_RELESE means it is below it (release hides).
     */
    private static final int STATE_NORMAL = 4;// 正常
    private static final int STATE_PULL = 0;// 拉动状态
    private static final int STATE_PULL_RELESE = 1;// 释放状态
    private static final int STATE_LOAD = 2;// 加载中状态
    private static final int STATE_LOAD_COMPLETE = 3;// 完成状态

    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                footerContainer.setPadding(0, 0, 0, -measuredHeight);
                resetLayout();
                onReset(footerView);
                break;
            case STATE_PULL:
                onPullReady(footerView);
                break;
            case STATE_PULL_RELESE:
                onReleaseReady(footerView);
                break;
            case STATE_LOAD:
                // Zero padding shows the whole footer for as long as loading lasts.
                footerContainer.setPadding(0, 0, 0, 0);
                onLoading(footerView);
                break;
            case STATE_LOAD_COMPLETE:
                onLoadComplete(footerView);
                break;
        }
    }

    private boolean expanded = false;

    /**
     * 还原布局
     */
    public void resetLayout() {
        // Acts only when the expanded flag is set: restores a wrap_content container and a footer
        // height equal to the measured height.
        if (expanded) {
            expanded = false;
            footerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            getFooterView().setLayoutParams(new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, measuredHeight));
        }
    }

    private void notifyLoad() {
        // The flag is set before the callback runs, so the callback already sees the list as
        // refreshing.
        refreshListView.refreshing = true;
        if (loadListener != null)
            loadListener.onLoad();
    }

    private void startLoad() {
        setState(STATE_LOAD);
        notifyLoad();
    }

    private int triggerDistance = STATE_PULL_RELESE * 10;

    final void onMove(int startY, MotionEvent event) {
        // Positive when the finger has moved up from startY.
        int fingerOffset = startY - (int) event.getY();

        if (state == STATE_PULL) {
            // Keeps the list on its last row so the growing footer stays on screen.
            refreshListView.setSelection(refreshListView.getCount());
            // Falling back below the trigger distance while still pulling up returns to the
            // below-trigger state.
            if ((fingerOffset > 0) && (fingerOffset / 2 < triggerDistance)) {
                setState(STATE_PULL_RELESE);
            }
        }
        if (state == STATE_PULL_RELESE) {
            refreshListView.setSelection(refreshListView.getCount());
            // Reaching the trigger distance arms loading; a finger back at or below its start
            // hides the footer.
            if (fingerOffset / 2 >= triggerDistance)
                setState(STATE_PULL);
            else if (fingerOffset <= 0) {
                setState(STATE_NORMAL);
            }
        }
        // The first upward movement from rest starts a pull.
        if ((state == STATE_NORMAL) && (fingerOffset > 0)) {
            setState(STATE_PULL_RELESE);
        }
        if ((state == STATE_PULL_RELESE) || (state == STATE_PULL)) {
            // Padding is pullOffset / 2 - measuredHeight; with a 60 px footer and a fingerOffset
            // of 80, it ends at -20.
            while (pullOffset > fingerOffset) {
                pullOffset -= 1;
                footerContainer.setPadding(0, 0, 0, (pullOffset / 2 - measuredHeight));
            }
            while (pullOffset < fingerOffset) {
                pullOffset += 1;
                footerContainer.setPadding(0, 0, 0, pullOffset / 2 - measuredHeight);
            }
            // Progress is the half offset over the footer height, so a pullOffset of 60 with a 60
            // px footer gives 0.5; past the height it is clamped to 1.
            float offset = Float.valueOf(pullOffset) / 2;
            onPullProgress(footerView, (pullOffset / 2 > measuredHeight) ? 1.0F : offset / measuredHeight, measuredHeight);
        }
    }

    final void onRelease() {
        // Cleared so the next drag starts stepping from zero.
        pullOffset = 0;
        if (state == STATE_PULL_RELESE) {
            setState(STATE_NORMAL);
        }
        // After startLoad the state is STATE_LOAD, so the check below also runs resetLayout in the
        // same call.
        if (state == STATE_PULL) {
            startLoad();
        }
        if (state == STATE_LOAD) {
            resetLayout();
        }
    }

}
