/*
 * Abstract pull-to-refresh header. init measures and inflates the layout into a container added as
 * the list header and hidden by a negative top padding equal to its height. onMove receives each
 * move against the Y where the pull began and opens the header by half that distance, switching
 * between the two pull states at full height; onRelease then starts a refresh or closes it.
 * setState pairs every state with its padding and hook, and the refreshing flag on RefreshListView
 * is shared with LoadMoreIndicator.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.brivaza.framework.util.ViewUtil;

/**
 * Base for a list header revealed by pulling down at the top of a RefreshListView; releasing it
 * far enough asks the RefreshCallback to reload. Subclasses give the layout (setLayoutResId) and
 * react through the on* hooks, as LoadMoreFooter does for the footer.
 */
public abstract class PullRefreshHeader {

    /**
     * The constants are only compared, so their numbers carry no order.
     */
    private static final int STATE_NORMAL = 4;
    /** Pulled past the trigger: releasing refreshes. */
    private static final int STATE_PULL = 0;
    /** Pulled, but not yet past the trigger: releasing cancels. */
    private static final int STATE_PULL_RELEASE = 1;
    /**
     * Header held fully open; moves are ignored until the reload ends.
     */
    private static final int STATE_REFRESHING = 2;

    private RefreshListView refreshListView;
    private RefreshCallback refreshCallback;
    private View headerView;
    private LinearLayout headerContainer;
    private int state = STATE_NORMAL;
    private int layoutResId = -1;
    private int backgroundResId = -1;
    /**
     * Header height measured once in init; it is both the hidden offset and the pull distance,
     * doubled, that arms a refresh.
     */
    private int measuredHeight;
    /**
     * Finger distance of the current pull, or 0 when none; onMove and onRelease reset it.
     */
    private int pullOffset;

    public final View getView() {
        return headerView;
    }

    public final void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** Background of the area the header opens; 0 removes it. */
    public final void setBackgroundRes(int resId) {
        // Stored so that init applies it when called before init; afterwards it is applied at
        // once.
        backgroundResId = resId;
        if (headerContainer != null) {
            headerContainer.setBackgroundResource(resId);
        }
    }

    abstract public void onReset(View header);

    /** Pulled past the trigger. */
    abstract public void onPullReady(View header);

    /** Pulled, below the trigger. */
    abstract public void onReleaseReady(View header);

    abstract public void onRefreshing(View header);

    /**
     * Called once, at the end of init.
     */
    public void onViewReady(View header) {
    }

    /**
     * @param progress 0.0-1.0 of the header's height
     */
    public void onPullProgress(View header, float progress, int rangeHeight) {
    }

    /**
     * setLayoutResId must be called first.
     */
    void init(RefreshListView refreshListView, RefreshCallback callback, Context context) {
        this.refreshListView = refreshListView;
        this.refreshCallback = callback;
        headerContainer = new LinearLayout(context);
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        if (layoutResId != -1) {
            headerView = LayoutInflater.from(context).inflate(layoutResId, headerContainer, false);
        }
        if (headerView == null) {
            throw new IllegalArgumentException("please setView!");
        }
        // The header has not been laid out yet, so it is measured here to know how far to hide it.
        ViewUtil.measureView(headerView);
        measuredHeight = headerView.getMeasuredHeight();
        // A negative top padding equal to the header height keeps it out of sight until a pull.
        headerContainer.setPadding(0, -measuredHeight, 0, 0);
        headerContainer.addView(headerView, headerView.getLayoutParams());
        if (backgroundResId != -1) {
            headerContainer.setBackgroundResource(backgroundResId);
        }
        refreshListView.addHeaderView(headerContainer, null, false);
        onViewReady(headerView);
    }

    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_NORMAL:
                // Closing puts the hiding padding back.
                headerContainer.setPadding(0, -measuredHeight, 0, 0);
                onReset(headerView);
                break;
            case STATE_PULL:
                onPullReady(headerView);
                break;
            case STATE_PULL_RELEASE:
                onReleaseReady(headerView);
                break;
            case STATE_REFRESHING:
                // Zero padding shows the header at exactly its full height.
                headerContainer.setPadding(0, 0, 0, 0);
                onRefreshing(headerView);
                break;
        }
    }

    /** Shows the header and asks the callback to reload. */
    void startRefresh() {
        // The header is opened before the callback runs, so a callback that completes at once
        // still leaves it closed.
        setState(STATE_REFRESHING);
        refreshListView.refreshing = true;
        if (refreshCallback != null) {
            refreshCallback.onRefresh();
        }
    }

    /** The reload has finished: the header closes. */
    void onRefreshComplete() {
        refreshListView.refreshing = false;
        setState(STATE_NORMAL);
    }

    /** The reload has failed: the header closes so that a new pull can retry. */
    void resumeRefresh() {
        refreshListView.refreshing = false;
        setState(STATE_NORMAL);
    }

    final void onMove(int startY, MotionEvent event) {
        // Positive when the finger has moved down from startY; the header follows at half speed.
        int offset = (int) event.getY() - startY;
        // During a refresh, moves neither close nor resize the header.
        if (state == STATE_REFRESHING) {
            return;
        }
        // Moving back to or above the start closes the header and forgets the pull.
        if (offset <= 0) {
            if (state != STATE_NORMAL) {
                setState(STATE_NORMAL);
            }
            pullOffset = 0;
            return;
        }
        pullOffset = offset;
        // With a header 100 high, a 120 px pull gives padding 60 - 100 = -40, so 60 px show, the
        // state is PULL_RELEASE and progress is 0.6; at 200 px the padding is 0 and the state is
        // PULL.
        headerContainer.setPadding(0, pullOffset / 2 - measuredHeight, 0, 0);
        if (pullOffset / 2 >= measuredHeight) {
            // States are set only on change, so each hook fires once per crossing of the trigger.
            if (state != STATE_PULL) {
                setState(STATE_PULL);
            }
        } else if (state != STATE_PULL_RELEASE) {
            setState(STATE_PULL_RELEASE);
        }
        // Guards the division against a zero height; pulls past the trigger keep progress at 1.
        float progress = measuredHeight == 0 ? 1.0F : Math.min(1.0F, (pullOffset / 2F) / measuredHeight);
        onPullProgress(headerView, progress, measuredHeight);
    }

    final void onRelease() {
        pullOffset = 0;
        // Only NORMAL and REFRESHING are left unchanged by a release.
        if (state == STATE_PULL) {
            startRefresh();
        } else if (state == STATE_PULL_RELEASE) {
            setState(STATE_NORMAL);
        }
    }
}
