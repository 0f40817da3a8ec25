/*
 * Handles the bank wheel dialog: on submit it closes the dialog, records the chosen index on the
 * activity, and copies that bank's id and name into the activity's certificate and bank text view;
 * cancelling does nothing.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.certificate.BankCard;

/**
 * 选择操作
 */
class BankPickListener implements SingleWheelCallback {

    final IdentityPersonalApplyActivity activity;

    final SingleWheelDialog2 dialog;

    BankPickListener(IdentityPersonalApplyActivity activity, SingleWheelDialog2 dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSubmit(int index) {

        dialog.dismiss();

        activity.bankIndex = index;

        // index comes from the wheel and is used directly on activity.bankCards, so it must lie
        // within that list; the numeric id is turned into a string by appending an empty string.
        BankCard item = activity.bankCards.get(index);
        activity.certificate.setBankId(item.getBankId() + "");
        activity.certificate.setBankDic(item.getBankName());
        activity.bankView.setText(item.getBankName());
    }

}
