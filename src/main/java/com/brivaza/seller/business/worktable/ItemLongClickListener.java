/*
 * Turns a long press on any work-table grid cell into the start of a drag on the fragment's
 * dragGridView.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按工作台模块开始拖拽排序
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final WorkTableFragment2 fragment;

    ItemLongClickListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position argument is not passed on, because startDragAndDrop uses the cell recorded
        // at the last press; returning true consumes the long press.
        fragment.dragGridView.startDragAndDrop();
        return true;
    }
}
