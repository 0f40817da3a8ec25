/*
 * Cancel-button handler for BankCardAddCompanyActivity. Clicking only calls confirmCancel(), which
 * owns the confirmation step.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Cancel asks for confirmation through confirmCancel instead of finishing directly.
 */
class MessageStatusSwitchMap implements View.OnClickListener
{
    final BankCardAddCompanyActivity activity;

    MessageStatusSwitchMap(BankCardAddCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.confirmCancel();
    }
}
