/*
 * Confirm-dialog listener for cancelling entity-store certification; confirming asks the result
 * activity to cancel, and cancelling does nothing.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

/**
 * 点击取消实体店认证按钮之后会显示对话框让用户确认。
 */
class EntityResultSelectionListener implements ConfirmListener
{
    final EntityResultActivity activity;

    EntityResultSelectionListener(EntityResultActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 点击确定。
     */
    @Override
    public void onConfirm(ConfirmDialog confirmDialog)
    {
        // This only sends the request; the reply arrives in the revoke callback.
        activity.cancelCertificate();
    }

    /**
     * 点击取消。
     */
    @Override
    public void onCancel()
    {

    }
}
