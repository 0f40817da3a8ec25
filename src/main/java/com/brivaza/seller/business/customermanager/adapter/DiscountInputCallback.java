/*
 * Receives the result of a discount wheel dialog for one grade. It reverses the wheel index into a
 * discount in tenths and rejects values outside the allowed range, leaving the dialog open.
 * Otherwise it dismisses the dialog, stores the value on the grade as a string and refreshes the
 * row's discount label through the adapter.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.customermanager.Grade;

class DiscountInputCallback implements SingleWheelCallback {

    final GradeEditAdapter presenter;

    final int minDiscount;

    final int maxDiscount;

    final SingleWheelDialog2 dialog;

    final Grade grade;

    final GradeItemHolder holder;

    DiscountInputCallback(GradeEditAdapter presenter, int minDiscount, int maxDiscount, SingleWheelDialog2 dialog, Grade grade, GradeItemHolder holder) {
        this.presenter = presenter;
        this.minDiscount = minDiscount;
        this.maxDiscount = maxDiscount;
        this.dialog = dialog;
        this.grade = grade;
        this.holder = holder;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSubmit(int discount) {
        // The wheel index runs opposite to the discount: index 5 becomes 95.
        discount = 100 - discount;
        // Returns without dismissing, so the user stays in the dialog to pick a value inside the
        // range.
        if (discount < minDiscount || discount > maxDiscount)
            return;
        dialog.dismiss();
        // Tenths become a decimal discount, e.g. 95 gives 9.5.
        float newDiscount = discount / 10f;
        grade.setDiscount(String.valueOf(newDiscount));
        presenter.setDiscountText(holder.discountLabel, newDiscount);
    }
}
