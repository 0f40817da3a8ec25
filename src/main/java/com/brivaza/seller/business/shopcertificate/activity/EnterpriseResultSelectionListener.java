/*
 * Confirm-dialog listener for revoking enterprise certification; confirming starts the revoke call
 * on the result activity, and cancelling does nothing.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

/**
 * 撤销认证确认对话框的回调函数。
 */
class EnterpriseResultSelectionListener implements ConfirmListener
{
    final EnterpriseResultActivity activity;

    EnterpriseResultSelectionListener(EnterpriseResultActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 点击确定。
     */
    @Override
    public void onConfirm(ConfirmDialog confirmDialog)
    {
        // This only starts the request; the reply is handled by the revoke callback.
        activity.revokeCertificate();
    }

    /**
     * 点击取消。
     */
    @Override
    public void onCancel()
    {

    }
}
