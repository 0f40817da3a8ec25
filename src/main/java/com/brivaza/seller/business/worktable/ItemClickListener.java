/*
 * Forwards a tap on a grid cell to WorkTableFragment2.handleModuleClick, passing the adapter's
 * item at the tapped position.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;
import android.widget.AdapterView;

/**
 * 工作台模块点击：交给工作台处理对应模块
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final WorkTableFragment2 fragment;

    ItemClickListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the grid's adapter holds only WorkTableItem objects; any other item
        // type throws ClassCastException.
        fragment.handleModuleClick((WorkTableItem) parent.getItemAtPosition(position));
    }
}
