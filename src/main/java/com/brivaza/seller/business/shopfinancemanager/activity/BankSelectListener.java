/*
 * Applies a pick from the bank wheel dialog to CommitBankInfoActivity: the index selects an entry
 * of bankAbbreviations, whose abbreviation becomes cardType and whose name fills bankTypeView,
 * then the dialog closes; cancel changes nothing.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;

/**
 * 
 *  选择银行卡开户行
 */
class BankSelectListener implements SingleWheelCallback { 
    final CommitBankInfoActivity activity;
    final SingleWheelDialog2 dialog;

    BankSelectListener(CommitBankInfoActivity activity, SingleWheelDialog2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSubmit(int which) {
        // which indexes bankAbbreviations directly, so the wheel's items must be listed in that
        // list's order.
        activity.cardType = activity.bankAbbreviations.get(which).getAbbreviation(); // 银行卡缩写
        activity.bankTypeView.setText(activity.bankAbbreviations.get(which).getName()); // 银行卡名称
        dialog.dismiss();
    }
}
