/*
 * Closes the unbind success screen on click with RESULT_OK. The caller that opened it with request
 * code 201 receives that code.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.Activity;
import android.view.View;

class UnbindSuccessClickListener implements View.OnClickListener
{
    final BankCardUnbindSuccessActivity activity;

    UnbindSuccessClickListener(BankCardUnbindSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
