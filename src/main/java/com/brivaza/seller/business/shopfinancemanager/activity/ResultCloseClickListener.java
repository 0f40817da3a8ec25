/*
 * Closes the withdrawal result screen on click without setting a result here.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener
{
    final WithdrawResultActivity activity;

    ResultCloseClickListener(WithdrawResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
