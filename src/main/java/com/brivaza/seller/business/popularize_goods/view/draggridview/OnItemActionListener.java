/*
 * Host callbacks for a cell tap, the add button and delete, each given by item index except add.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

public interface OnItemActionListener {

    void onItemClick(int index);

    void onAddClick();

    void onDeleteClick(int index);

}
