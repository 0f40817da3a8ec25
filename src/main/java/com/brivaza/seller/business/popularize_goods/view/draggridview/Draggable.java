/*
 * Lists the operations a drag grid needs from its adapter: reorder items, check whether a cell can
 * be dragged, and hide a cell.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

public interface Draggable {

    void moveItem(int oldPosition, int newPosition);

    boolean isDraggable(int position);

    void setHiddenPosition(int position);

}
