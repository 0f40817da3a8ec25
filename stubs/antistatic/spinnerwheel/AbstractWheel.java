/*
 * Stand-in for android-spinnerwheel's antistatic.spinnerwheel.AbstractWheel (served nowhere): a wheel
 * that shows its adapter's items around the current one and selects another by vertical dragging.
 * Scrolling listeners hear onScrollingStarted(wheel) when a drag starts and onScrollingFinished(wheel)
 * when it ends.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private boolean scrolling;
    private float lastTouchY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        rebuildItems();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = Math.max(0, index);
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            currentItem = index;
            rebuildItems();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuildItems();
    }

    /** Adds a scrolling listener. */
    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls by itemsToScroll items; the listeners hear the scroll start and end. */
    public void scroll(int itemsToScroll, int time) {
        // The time argument is ignored: this stub jumps at once, and both listener calls happen
        // within this call, whereas android-spinnerwheel's wheel animates the scroll over that
        // time and reports the finish when the animation ends.
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
        setCurrentItem(currentItem + itemsToScroll);
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    /** Stops a running scroll: an open drag ends here and the listeners hear its end. */
    public void stopScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuildItems() {
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int offset = -half; offset < visibleItems - half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            View item;
            if (index < 0 || index >= count) {
                // A blank row as tall as an item keeps the current item in the middle.
                item = viewAdapter.getItem(0, null, this);
                item.setVisibility(INVISIBLE);
            } else {
                item = viewAdapter.getItem(index, null, this);
                item.setAlpha(offset == 0 ? 1f : 0.4f);
                item.setSelected(offset == 0);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(item, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float itemHeight = Math.max(1f, (float) getHeight() / visibleItems);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastTouchY = event.getY();
                for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                // Set after the start is heard: a listener that stops the wheels then stops no drag.
                scrolling = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((event.getY() - lastTouchY) / itemHeight);
                if (steps != 0) {
                    setCurrentItem(currentItem - steps);
                    lastTouchY += steps * itemHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - lastTouchY) < itemHeight / 2
                        && event.getEventTime() - event.getDownTime() < 300) {
                    // A tap on a row above or below the centre selects that row.
                    int tapped = (int) (event.getY() / itemHeight) - visibleItems / 2;
                    setCurrentItem(currentItem + tapped);
                }
                stopScrolling();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                return true;
            default:
                return true;
        }
    }
}
