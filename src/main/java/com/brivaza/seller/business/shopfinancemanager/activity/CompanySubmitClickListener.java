package com.brivaza.seller.business.shopfinancemanager.activity;

import android.view.View;

/**
 * Delegates the whole submit step to BankCardAddCompanyActivity.submit.
 */
class CompanySubmitClickListener implements View.OnClickListener
{
    final BankCardAddCompanyActivity activity;

    CompanySubmitClickListener(BankCardAddCompanyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.submit();
    }
}
