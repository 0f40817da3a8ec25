/*
 * Button callbacks from ConfirmDialog, each run before the dialog dismisses.
 */
package com.brivaza.seller.common.dialog;

/**
 * 确认监听
 */
public interface ConfirmListener {

    void onConfirm(ConfirmDialog dialog);

    void onCancel();
}
