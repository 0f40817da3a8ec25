/*
 * Callback for choosing an item in a MultiListView's second list.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.widget.AdapterView;
import android.view.View;

/**
 * Told when an item is picked in the child list of a MultiListView, with the group it belongs to.
 */
public interface ChildSelectListener {
    /**
     * childPosition counts within that group.
     */
    void onChildItemClick(AdapterView<?> parent, View view, int groupPosition, int childPosition, long id);
}
