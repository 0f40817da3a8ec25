/*
 * When focus is gained, posts ShopFormNewSelectAllRunnable to the ShopFormFieldLayoutNew, so the
 * caret moves on a later pass of the UI queue; focus loss is ignored.
 */
package com.brivaza.seller.business.shopmanager.view;

import android.view.View;

class ShopFormNewFocusListener implements View.OnFocusChangeListener {
    final ShopFormFieldLayoutNew layout;

    ShopFormNewFocusListener(ShopFormFieldLayoutNew layout) {
        this.layout = layout;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            layout.post(new ShopFormNewSelectAllRunnable(this));
        }
    }
}
