/*
 * Adapter hook called on each drag move with the dragged row, its index and the touch coordinates.
 */
package com.brivaza.seller.business.worktable.draggridview2;

import android.view.View;

/**
 * 可拖拽网格的适配器：拖拽中的项移动时得到通知
 */
public interface DragGridAdapter {

    void onItemDragged(View row, int index, int x, int y);
}
