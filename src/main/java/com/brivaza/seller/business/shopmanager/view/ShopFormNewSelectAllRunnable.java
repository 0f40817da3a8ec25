/*
 * Puts the caret of the layout's contentEditText after its last character, e.g. at offset 5 for
 * five characters of text.
 */
package com.brivaza.seller.business.shopmanager.view;

class ShopFormNewSelectAllRunnable implements Runnable {
    final ShopFormNewFocusListener listener;

    ShopFormNewSelectAllRunnable(ShopFormNewFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.layout.contentEditText.setSelection(listener.layout.contentEditText.getText().length());
    }
}
