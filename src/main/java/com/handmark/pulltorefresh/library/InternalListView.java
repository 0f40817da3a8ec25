/*
 * ListView inside a PullToRefreshListView. setEmptyView is handed to the owner, and
 * setEmptyViewInternal is the route back to ListView's own empty-view handling. setAdapter
 * attaches the owner's loading footer frame once, ahead of the adapter. Draw and touch dispatch
 * print IndexOutOfBoundsException and absorb it instead of letting it propagate.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivaza.framework.util.ViewUtil;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class InternalListView extends ListView implements
		EmptyViewMethodAccessor {
	private boolean footerAdded = false;

	final PullToRefreshListView pullToRefreshListView;

	public InternalListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pullToRefreshListView = pullToRefreshListView;
		ViewUtil.setup(this);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
		// Stays false when dispatch threw, so the event is reported as not handled.
		return result;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in before super.setAdapter because older Android ListView releases only
		// accept footers before an adapter is set. footerAdded stops repeated calls from adding
		// the frame twice.
		if (null != pullToRefreshListView.mLvFooterLoadingFrame && !footerAdded) {
			addFooterView(pullToRefreshListView.mLvFooterLoadingFrame, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View emptyView) {
		// Goes to the owner rather than ListView; only setEmptyViewInternal reaches ListView
		// itself.
		pullToRefreshListView.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
}
