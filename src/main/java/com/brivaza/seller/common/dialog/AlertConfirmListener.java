/*
 * Callback that AlertDialog2's confirm handler runs after the dialog has already been dismissed.
 */
package com.brivaza.seller.common.dialog;

/**
 * 确定监听
 */
public interface AlertConfirmListener {

    void onConfirm();
}
