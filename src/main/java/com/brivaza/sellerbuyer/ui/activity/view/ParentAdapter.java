/*
 * First-level adapter of a MultiListView. Its rows are the item adapter's entries, drawn with the
 * item adapter's drop-down views, and the row at selectedPosition is marked selected.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The groups of the MultiListView's item adapter, one row each.
 */
class ParentAdapter extends BaseAdapter {
    final MultiListView owner;
    /**
     * -1 marks no row as selected.
     */
    private int selectedPosition = -1;

    ParentAdapter(MultiListView owner) {
        this.owner = owner;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws, so the old row loses the selected state and the new row gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owner.adapter == null ? 0 : owner.adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return owner.adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return owner.adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Group rows use the item adapter's drop-down view, not its getView.
        View view = owner.adapter.getDropDownView(position, convertView, parent);
        view.setSelected(position == selectedPosition);
        return view;
    }
}
