/*
 * Submit-button handler for BankCardAddCompanyActivity. Each click calls submit(), and any checks
 * or requests happen there.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Delegates the whole submit step to BankCardAddCompanyActivity.submit.
 */
class ChatHandler implements View.OnClickListener
{
    final BankCardAddCompanyActivity activity;

    ChatHandler(BankCardAddCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.submit();
    }
}
