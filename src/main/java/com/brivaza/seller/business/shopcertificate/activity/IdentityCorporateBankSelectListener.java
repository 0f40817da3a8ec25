/*
 * Applies a withdrawal bank chosen from a single-wheel dialog to the corporate identity form. It
 * closes the dialog, remembers the chosen index, copies that card's bank id and name to the
 * certificate, and shows the name.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.certificate.BankCard;

/**
 * 提款银行账号选择的回调函数。
 */
class IdentityCorporateBankSelectListener implements SingleWheelCallback
{
    final IdentityCorporateApplyActivity activity;
    final SingleWheelDialog2 dialog;
    IdentityCorporateBankSelectListener(IdentityCorporateApplyActivity activity, SingleWheelDialog2 dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    /**
     * 确认选择。
     *
     * @param newIndex - 哪个被选中
     */
    @Override
    public void onSubmit(int newIndex)
    {
        dialog.dismiss();
        // bankIndex is kept so the picker can be reopened at the same position.
        activity.bankIndex = newIndex;
        // newIndex must lie within bankCards, so the wheel has to be built from this same list.
        final BankCard bankCard = activity.bankCards.get(newIndex);
        activity.certificate.setBankId(bankCard.getBankId());
        activity.certificate.setBankName(bankCard.getBankName());
        activity.bankNameView.setText(bankCard.getBankName());
    }
    /**
     * 取消选择。
     */
    @Override
    public void onCancel()
    {

    }
}
