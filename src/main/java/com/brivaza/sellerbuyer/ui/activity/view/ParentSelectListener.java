/*
 * Callback for choosing a group in a MultiListView's first list.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.widget.AdapterView;
import android.view.View;

/**
 * Told when a group is picked in the parent list of a MultiListView.
 */
public interface ParentSelectListener {
    void onParentItemClick(AdapterView<?> parent, View view, int position, long id);
}
