/*
 * Second-level adapter of a MultiListView, passing every call to the owner's item adapter with the
 * owner's selectedGroup as the group.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The items of the group selected in the MultiListView; the item adapter's itemCount says how
 * many there are.
 */
class ChildAdapter extends BaseAdapter {
    final MultiListView owner;

    ChildAdapter(MultiListView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // No item adapter means an empty list; the count does not depend on which group is
        // selected.
        return owner.adapter == null ? 0 : owner.adapter.itemCount;
    }

    @Override
    public Object getItem(int position) {
        // selectedGroup is read on each call, so rows follow whichever group is selected when the
        // list asks for them.
        return owner.adapter.getChild(owner.selectedGroup, position);
    }

    @Override
    public long getItemId(int position) {
        return owner.adapter.getChildId(owner.selectedGroup, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return owner.adapter.getView(owner.selectedGroup, position, convertView, parent);
    }
}
