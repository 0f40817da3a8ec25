/*
 * Handles the reply to a withdrawal submission after dismissing the waiting dialog. On failure it
 * shows any server message and clears encodedPassword. On success it sends a statistics event and
 * then shows the returned result string.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.helper.StatisticsHelper;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class WithdrawRequestCallback implements ResponseCallback<String>
{
    final WithdrawActivity activity;

    WithdrawRequestCallback(WithdrawActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result)
    {
        activity.waitingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.encodedPassword = null;
        } else {
            // selectedCardIndex must be a valid index into bankCards. withdrawMoney is cast to
            // int, which drops the fraction, so 99.99 is reported as 99.
            StatisticsHelper.sendWithdrawEvent(activity, activity.bankCards.get(activity.selectedCardIndex).getBankName(), (int) activity.withdrawMoney);
            activity.showResult(result.getData());
        }
    }
}
