/*
 * Refreshes the discount dialog's title when the wheel stops. It reverses the index as 100 minus
 * index, the same mapping DiscountInputCallback uses, and asks the adapter for a hint built from
 * that value and the allowed range.
 */
package com.brivaza.seller.business.customermanager.adapter;

import antistatic.spinnerwheel.AbstractWheel;

import com.brivaza.seller.common.dialog.SingleWheelDialog2;

class DiscountWheelListener implements antistatic.spinnerwheel.OnWheelScrollListener {

    final GradeEditAdapter presenter;

    final SingleWheelDialog2 dialog;

    final int minValue;

    final int maxValue;

    DiscountWheelListener(GradeEditAdapter presenter, SingleWheelDialog2 dialog, int minValue, int maxValue) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void onScrollingStarted(AbstractWheel wheel) {
    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel) {
        // Example: index 15 gives 85, the value DiscountLabel shows as "8.5".
        int value = 100 - wheel.getCurrentItem();
        dialog.getTitleView().setText(presenter.buildDiscountHint(value, minValue, maxValue));
    }
}
