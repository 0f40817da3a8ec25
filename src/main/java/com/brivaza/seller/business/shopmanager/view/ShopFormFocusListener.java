/*
 * When focus is gained, posts ShopFormSelectAllRunnable to the ShopFormFieldLayout, so the caret
 * moves on a later pass of the UI queue.
 */
package com.brivaza.seller.business.shopmanager.view;

import android.view.View;

class ShopFormFocusListener implements View.OnFocusChangeListener {
  final ShopFormFieldLayout layout;

  ShopFormFocusListener(ShopFormFieldLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      layout.post(new ShopFormSelectAllRunnable(this));
    }
  }
}
