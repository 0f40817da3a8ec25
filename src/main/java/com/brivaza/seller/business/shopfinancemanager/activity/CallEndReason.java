/*
 * Listener for the cancel-confirmation dialog on BankCardAddCompanyActivity. Both callbacks act on
 * the activity's cancelDialog field, not on the dialog passed to onConfirm.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

/**
 * Cancel-confirmation dialog. Dismissing it keeps the form. Confirming closes the dialog, then the
 * activity.
 */
class CallEndReason implements ConfirmListener
{
    final BankCardAddCompanyActivity activity;

    CallEndReason(BankCardAddCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel(){
        activity.cancelDialog.cancel();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog)
    {
        // The dialog is cancelled before finish so its window does not outlive the activity.
        activity.cancelDialog.cancel();
        activity.finish();
    }
}
