/*
 * Called by either update confirm button before UpdateDialog cancels itself.
 */
package com.brivaza.seller.common.dialog;

public interface UpdateListener {
    void onConfirm();
}
