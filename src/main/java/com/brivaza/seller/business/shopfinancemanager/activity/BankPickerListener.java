/*
 * Applies a choice from the bank type wheel dialog to CommitBankTypeAndPhoneActivity, then closes
 * the dialog.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;

/**
 * 选择银行卡类型监听器（dialog）
 */
class BankPickerListener implements SingleWheelCallback {
    final CommitBankTypeAndPhoneActivity activity;
    final SingleWheelDialog2 dialog;

    BankPickerListener(CommitBankTypeAndPhoneActivity activity, SingleWheelDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(int position) {
        // The position indexes bankAbbreviations, so the wheel must list the same entries in the
        // same order. The abbreviation goes into cardType and the readable name into the label.
        activity.cardType = activity.bankAbbreviations.get(position).getAbbreviation();
        activity.bankTypeView.setText(activity.bankAbbreviations.get(position).getName());
        dialog.dismiss();
    }

    /**
     * Cancelling leaves cardType and the label as they were.
     */
    @Override
    public void onCancel() {

    }
}
