/*
 * Connects a two-wheel discount picker to GroupSettingActivity: submit forwards both selected
 * wheel values in the order received, and cancel does nothing.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.DoubleWheelListener;

/**
 * 折扣选择监听器.
 * @class PickerListener
 */
class PickerListener implements DoubleWheelListener {

    /**
     * 添加编辑等级 .
     */
    final GroupSettingActivity activity;

    /**
     * 构造函数.
     * @param activity 添加编辑等级
     */
    PickerListener(final GroupSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling leaves the current discount unchanged.
     */
    @Override
    public void onCancel() {
        // Do nothing;
    }

    /**
     * Both wheel values go to setDiscount unchanged; any checking is left to the activity.
     */
    @Override
    public void onSubmit(final int cur, final int next) {
        activity.setDiscount(cur, next);
    }
}
