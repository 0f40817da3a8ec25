/*
 * Stand-in for android-spinnerwheel's antistatic.spinnerwheel.AbstractWheel (served nowhere): a wheel
 * that shows its adapter's items around the current one and selects another by vertical dragging.
 * Scrolling listeners hear a(wheel) when a drag starts and b(wheel) when it ends.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.a.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {
    private a_2 viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<h> scrollingListeners = new ArrayList<h>();
    private boolean scrolling;
    private float lastTouchY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(a_2 adapter) {
        viewAdapter = adapter;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        rebuildItems();
    }

    public a_2 getViewAdapter() {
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
    public void a(h listener) {
        scrollingListeners.add(listener);
    }

    /** Scrolls by itemsToScroll items; the listeners hear the scroll start and end. */
    public void scroll(int itemsToScroll, int time) {
        for (h listener : new ArrayList<h>(scrollingListeners)) {
            listener.a(this);
        }
        setCurrentItem(currentItem + itemsToScroll);
        for (h listener : new ArrayList<h>(scrollingListeners)) {
            listener.b(this);
        }
    }

    /** Stops a running scroll: an open drag ends here and the listeners hear its end. */
    public void e() {
        if (scrolling) {
            scrolling = false;
            for (h listener : new ArrayList<h>(scrollingListeners)) {
                listener.b(this);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.a();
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
                item = viewAdapter.a(0, null, this);
                item.setVisibility(INVISIBLE);
            } else {
                item = viewAdapter.a(index, null, this);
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
                scrolling = true;
                for (h listener : new ArrayList<h>(scrollingListeners)) {
                    listener.a(this);
                }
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
                e();
                return true;
            case MotionEvent.ACTION_CANCEL:
                e();
                return true;
            default:
                return true;
        }
    }
}
