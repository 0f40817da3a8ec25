/*
 * Cancel-button handler for BankCardAddPersonalActivity. It only calls confirmCancel(), and the
 * confirmation flow lives there.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Cancel asks for confirmation through confirmCancel instead of finishing directly.
 */
class ExitClickListener implements View.OnClickListener
{
    final BankCardAddPersonalActivity activity;

    ExitClickListener(BankCardAddPersonalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.confirmCancel();
    }
}
