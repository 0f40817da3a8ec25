/*
 * Wraps a ListAdapter so every row is a SwipeMenuLayout holding the wrapped adapter's view as
 * content, plus a menu built by the list view's menuCreator. Every other ListAdapter call passes
 * straight through, including observer registration, so data notifications reach the list
 * unchanged. isSwipeEnabled lets a SwipeMenuBaseAdapter turn swiping off per position, while any
 * other adapter allows it on every row.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * 把列表项放进 SwipeMenuLayout，菜单由 SwipeMenuCreator 创建
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    final ListAdapter adapter;
    final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled layout is closed first so a menu left open on its previous row does not
        // appear on the new one, and its content view is handed to the wrapped adapter as
        // convertView for reuse.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.close();
            layout.setContentView(adapter.getView(position, layout.contentView, parent));
        } else {
            // The menu is built only for a new layout, so menuCreator runs once per layout, not
            // once per position, and a null creator leaves the menu empty.
            SwipeMenu menu = new SwipeMenu(parent.getContext());
            if (listView.menuCreator != null) {
                listView.menuCreator.create(menu);
            }
            layout = new SwipeMenuLayout(parent.getContext(), menu, listView);
            layout.setContentView(adapter.getView(position, null, parent));
        }
        // The position is stored on every call, recycled or not, so the layout always carries the
        // row it now shows.
        layout.position = position;
        return layout;
    }

    boolean isSwipeEnabled(int position) {
        return !(adapter instanceof SwipeMenuBaseAdapter) || ((SwipeMenuBaseAdapter) adapter).isSwipeEnabled(position);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types come from the wrapped adapter, so a layout is recycled only into rows of the
        // same type and its content view suits them.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
