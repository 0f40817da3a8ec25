/*
 * Closes the bank-card-added screen on click, setting RESULT_OK first so the activity that started
 * it receives a success code instead of a cancel.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.Activity;
import android.view.View;

class BankCardAddSuccessClickListener implements View.OnClickListener
{
    final BankCardAddSuccessActivity activity;

    BankCardAddSuccessClickListener(BankCardAddSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
};
