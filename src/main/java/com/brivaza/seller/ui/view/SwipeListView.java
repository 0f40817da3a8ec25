/*
 * ListView whose rows can be dragged left to reveal a menu of rightMenuWidth (300 px) behind them,
 * by scrolling the row view's content. A down event records the touch point and shifts currentItem
 * into previousItem; both touch handlers share these fields and isRightShown. onTouchEvent picks
 * the drag direction once the finger passes 30 px with one axis at least twice the other, then
 * scrolls the row while dragging. On release the row opens or closes through a ScrollHandler
 * message carrying the row, its current scroll and the target scroll (menu width or 0).
 */
package com.brivaza.seller.ui.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class SwipeListView extends ListView {
	private int rightMenuWidth = 300;
	private float downX;
	private float downY;
	private View currentItem;
	private View previousItem;
	private boolean isRightShown;
	private final int maxScroll = 100;
	private final int minDistance = 10;
	/**
	 * Three-valued: null until a direction is chosen in the current gesture, then true for
	 * horizontal and false for vertical.
	 */
	private Boolean horizontalScroll;
	/**
	 * While false, touches that start on footer rows (blockSwipe) or header rows (blockHeader) get
	 * plain ListView handling.
	 */
	private boolean blockSwipe = false;
	private boolean blockHeader = false;


	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		float curX = e.getX();
		float curY = e.getY();
		switch (e.getAction()) {
		// 处理右侧有菜单时也能在前面item上左滑
		case MotionEvent.ACTION_DOWN:
			horizontalScroll = null;
			downX = curX;
			downY = curY;
			int position = pointToPosition((int) downX, (int) downY);
			if (position >= 0) {
				// Children exist only for visible rows, so the adapter position is shifted by the
				// first visible position to find the row view.
				View item = getChildAt(position - getFirstVisiblePosition());
				previousItem = currentItem;
				currentItem = item;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = curX - downX;
			float dy = curY - downY;
			// The gesture is taken from child views only once both axes have moved at least 5 px.
			if (Math.abs(dx) < 5 || Math.abs(dy) < 5) {
				return super.onInterceptTouchEvent(e);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isRightShown) {
				if (previousItem == currentItem) {
					// A release on the open row inside its right-hand menu strip is left to the
					// children so the menu can handle the click; any other release closes the open
					// row.
					if (curX < getWidth() - rightMenuWidth) {
					} else {
						return super.onInterceptTouchEvent(e);// 不拦截才可以响应点击等事件
					}
				}
				System.out.println("1---> hiddenRight");
				animateScroll(previousItem);
			}
			break;
		}

		return super.onInterceptTouchEvent(e);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float curX = event.getX();
		float curY = event.getY();
		float deltaX = curX - downX;
		float deltaY = curY - downY;
		boolean blockOperation = false;
		// pointToPosition gives -1 off any row, which matches neither the footer range nor the
		// header range.
		if (!blockSwipe && pointToPosition((int) downX, (int) downY) >= getCount() - getFooterViewsCount()) {
			blockOperation = true;
		} else if (!blockHeader) {
			int position = pointToPosition((int) downX, (int) downY);
			if (position >= 0 && position < getHeaderViewsCount()) {
				blockOperation = true;
			}
		}
		if (blockOperation) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (currentItem != null) {
				currentItem.setPressed(false);
				setPressed(false);
				refreshDrawableState();
			}
			if (isRightShown) {
				animateScroll(previousItem);
			}
			if (horizontalScroll != null && horizontalScroll.booleanValue()) {
				// The row opens only when dragged left past half the menu width (150 px); shorter
				// drags snap back to 0.
				if (downX - curX > rightMenuWidth / 2 && currentItem != null) {
					View item = currentItem;
					Message msg = new ScrollHandler(this).obtainMessage();
					msg.obj = item;
					msg.arg1 = item.getScrollX();
					msg.arg2 = rightMenuWidth;
					msg.sendToTarget();
					isRightShown = true;
					previousItem = item;
					return true;
				} else {
					animateScroll(currentItem);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (horizontalScroll == null) {
				// For example dx = -40 and dy = 10: 40 > 30 and 40 > 20, so the gesture becomes
				// horizontal.
				if (Math.abs(deltaX) > 30 && Math.abs(deltaX) > Math.abs(deltaY) * 2) {
					horizontalScroll = true;
				} else if (Math.abs(deltaY) > 30 && Math.abs(deltaY) > Math.abs(deltaX) * 2) {
					horizontalScroll = false;
				} else {
					break;
				}
			}
			if (horizontalScroll) {
				if (isRightShown && previousItem != currentItem) {
					animateScroll(previousItem);
				}
				if (isRightShown && previousItem == currentItem) {
					// When this row is already open, dragging continues from the open position: dx
					// = +50 gives -250 and a scroll of 250.
					deltaX = deltaX - rightMenuWidth;
				}
				if (deltaX < 0) {
					// Only offsets strictly between 0 and the menu width are applied, so the row
					// never scrolls past the menu.
					if (deltaX > -rightMenuWidth && currentItem != null) {
						currentItem.scrollTo((int) -deltaX, 0);
					}
				}
				return true;
			} else {
				if (isRightShown) {
					animateScroll(previousItem);
				}
			}
			break;

		}
		return super.onTouchEvent(event);
	}

	/**
	 * Asks the handler to scroll item from its current offset back to 0 and marks no menu as
	 * shown.
	 */
	private void animateScroll(View item) {
		if (currentItem == null) {
			return;
		}
		Message msg = new ScrollHandler(this).obtainMessage();
		msg.obj = item;
		msg.arg1 = item.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		isRightShown = false;
	}
}
