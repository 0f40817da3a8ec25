/*
 * A HorizontalScrollView whose only child is a horizontal LinearLayout; fillItems empties that row
 * and asks the adapter for a new view at each position, so no views are recycled. A single
 * observer keeps the row in step with the current adapter's changes.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器的条目从左到右排列，可横向滚动
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout container;
    private ListAdapter adapter;
    /**
     * One observer instance, so the same object can be unregistered from the old adapter when
     * another is set.
     */
    private final DataSetObserver observer = new HorizontalListObserver(this);

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container is the scroll view's single child; items go into it, not into the scroll
        // view.
        addView(container);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from rebuilding this list when its own data
        // changes later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    void fillItems() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a fresh view for every position on
            // each rebuild.
            container.addView(adapter.getView(i, null, container));
        }
    }
}
