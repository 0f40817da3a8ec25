package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Cancel asks for confirmation through confirmCancel instead of finishing directly.
 */
class PersonalCancelClickListener implements View.OnClickListener
{
    final BankCardAddPersonalActivity activity;

    PersonalCancelClickListener(BankCardAddPersonalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.confirmCancel();
    }
}
