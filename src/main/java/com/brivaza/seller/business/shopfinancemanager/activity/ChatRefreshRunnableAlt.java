/*
 * Submit-button handler for BankCardAddPersonalActivity. Any click on its view calls submit() on
 * the activity it holds.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Delegates the whole submit step to BankCardAddPersonalActivity.submit.
 */
class ChatRefreshRunnableAlt implements View.OnClickListener
{
    final BankCardAddPersonalActivity activity;

    ChatRefreshRunnableAlt(BankCardAddPersonalActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.submit();
    }
}
