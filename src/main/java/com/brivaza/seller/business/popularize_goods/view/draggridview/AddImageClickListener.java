/*
 * Forwards a tap on the grid's add button to the adapter's OnItemActionListener through
 * onAddClick.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {

    final DragGridAdapter2 adapter;

    AddImageClickListener(DragGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onAddClick();
    }

}
