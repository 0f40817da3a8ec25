/*
 * ExtendedListView that hands setEmptyView to its pull-to-refresh owner, whose
 * setEmptyViewInternal path reaches the list's own handling. setAdapter attaches the owner's
 * loading footer frame once. Draw and touch dispatch print IndexOutOfBoundsException and absorb
 * it. pullToRefreshPathListView must be assigned before setAdapter or setEmptyView, since both
 * read it.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.Canvas;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class InternalExtendedListView extends ExtendedListView implements
		EmptyViewMethodAccessor {

	/**
	 * pull-to-refresh view whose footer and empty view this list uses
	 */
	PullToRefreshPathListView pullToRefreshPathListView;

	/**
	 * whether the footer view has been added
	 */
	private boolean footerAdded = false;

	protected InternalExtendedListView() {
		super(null, null);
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
		// Stays false when dispatch threw, so the event counts as not handled.
		return result;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// footerAdded keeps repeated setAdapter calls from adding the frame again. A null frame
		// skips this step, and a later call can still add it.
		if (null != pullToRefreshPathListView.mLvFooterLoadingFrame && !footerAdded) {
			addFooterView(pullToRefreshPathListView.mLvFooterLoadingFrame, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setEmptyView(View emptyView) {
		pullToRefreshPathListView.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		super.setEmptyView(emptyView);
	}
}
