/*
 * Moves the caret of the ShopFormFieldLayout's contentEditText to the end of its text; an empty
 * field gives offset 0.
 */
package com.brivaza.seller.business.shopmanager.view;

class ShopFormSelectAllRunnable implements Runnable {
  final ShopFormFocusListener listener;

  ShopFormSelectAllRunnable(ShopFormFocusListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.layout.contentEditText.setSelection(listener.layout.contentEditText.getText()
        .length());
  }
}
