/*
 * Grid that reorders its items by dragging. dispatchTouchEvent records the position under every
 * press, and startDragAndDrop (called from a long-press listener) turns that position into
 * dragPosition. While dragPosition is valid, onTouchEvent takes every event: each move lets
 * VerticalScrollStrategy scroll the outer view and notifies a DragGridAdapter. When the finger is
 * over another draggable cell, DragEventListener moves the data and the drag follows the item to
 * its new index; up or cancel ends it.
 */
package com.brivaza.seller.business.worktable.draggridview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 支持长按拖拽排序的网格：startDragAndDrop()后，手指经过的项与拖拽项交换位置，
 * 由DragEventListener完成数据的移动
 */
public class CoolDragAndDropGridView extends SpanVariableGridView {

    /**
     * Optional; without it, any pressed cell can start a drag, but no data moves and dragPosition
     * never changes.
     */
    private DragEventListener dragListener;

    private VerticalScrollStrategy scrollStrategy;

    /** 最近一次按下的位置 */
    private int touchPosition = INVALID_POSITION;

    /** 拖拽中的项当前所在位置 */
    private int dragPosition = INVALID_POSITION;

    public CoolDragAndDropGridView(Context context) {
        super(context);
    }

    public CoolDragAndDropGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoolDragAndDropGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragAndDropListener(DragEventListener listener) {
        this.dragListener = listener;
    }

    public void setScrollingStrategy(VerticalScrollStrategy strategy) {
        this.scrollStrategy = strategy;
    }

    /** 从最近按下的项开始拖拽 */
    public void startDragAndDrop() {
        // A press that hit no cell leaves nothing to drag.
        if (touchPosition == INVALID_POSITION) {
            return;
        }
        if (dragListener != null && !dragListener.isDraggable(touchPosition)) {
            return;
        }
        dragPosition = touchPosition;
        // Stops the scrolling parent from intercepting the gesture, so later move events reach
        // this grid.
        getParent().requestDisallowInterceptTouchEvent(true);
        // getChildAt takes a child index, so the adapter position is offset; for example, position
        // 7 with first visible 4 is child 3, and the result is null when that row is off screen.
        View row = getChildAt(dragPosition - getFirstVisiblePosition());
        if (row != null) {
            row.setAlpha(0.5f);
        }
        if (dragListener != null) {
            dragListener.onDragStarted(dragPosition);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded on every press, even when no drag follows, so startDragAndDrop always works
            // from the cell last pressed; INVALID_POSITION if the press hit no cell.
            touchPosition = pointToPosition((int) event.getX(), (int) event.getY());
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No drag in progress: plain GridView touch handling.
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (scrollStrategy != null) {
                // Raw screen Y is used because the strategy compares it with the scroll view's
                // on-screen bounds.
                scrollStrategy.onDrag((int) event.getRawY());
            }
            int target = pointToPosition(x, y);
            ListAdapter adapter = getAdapter();
            View row = getChildAt(dragPosition - getFirstVisiblePosition());
            if (adapter instanceof DragGridAdapter && row != null) {
                ((DragGridAdapter) adapter).onItemDragged(row, dragPosition, x, y);
            }
            // Moving over empty space or over the cell already being dragged does nothing.
            if (target != INVALID_POSITION && target != dragPosition) {
                if (dragListener != null) {
                    dragListener.onDragMoved(dragPosition, target);
                    // onDragMoved fires for every other cell reached, but the item moves only onto
                    // a draggable target; for example, 2 to 5 calls onItemMoved(2, 5), and the
                    // drag continues at 5.
                    if (dragListener.isDraggable(target)) {
                        dragListener.onItemMoved(dragPosition, target);
                        clearDragAlpha();
                        dragPosition = target;
                    }
                }
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Ending the drag restores opacity and clears dragPosition, so the next touches go
            // back to normal handling.
            clearDragAlpha();
            dragPosition = INVALID_POSITION;
            // Lets the parent intercept touches again once the drag is over.
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        default:
            // Other actions are consumed while dragging, so GridView's own handling stays out of
            // the gesture.
            return true;
        }
    }

    private void clearDragAlpha() {
        // Restores full opacity on every attached child, not only the dragged one.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
    }
}
