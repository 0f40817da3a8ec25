/*
 * Forwards a click on the add tile to the presenter behind the given adapter, which opens the
 * goods picker and waits for its result.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.view.View;
import android.view.View.OnClickListener;

class AddImageClickListener implements OnClickListener {
    
    final SelectedImageAdapter adapter;

    AddImageClickListener(SelectedImageAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        adapter.presenter.startAddGoods();
    }
    
}
