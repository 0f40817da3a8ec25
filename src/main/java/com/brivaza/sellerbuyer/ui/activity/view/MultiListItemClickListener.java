package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
* 多列表点击监听
*/
class MultiListItemClickListener implements AdapterView.OnItemClickListener {
    final MultiListView owner;

    MultiListItemClickListener(MultiListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent's checked item and the adapter's selection are updated before the listener
        // runs.
        owner.parentList.setItemChecked(position, true);
        ((ParentAdapter)owner.parentList.getAdapter()).setSelectedPosition(position);
        if (owner.parentListener != null) {
            owner.parentListener.onParentItemClick(parent, view, position, id);
        }

        // Set after parentListener runs, so the listener still sees the previous group. The child
        // list then drops another group's checks, redraws and jumps to its first item.
        if (owner.selectedGroup != position) {
            owner.childList.clearChoices();
        }
        owner.selectedGroup = position;
        ((BaseAdapter)owner.childList.getAdapter()).notifyDataSetChanged();
        owner.childList.setSelection(0);
    }
}
