/*
 * Scroll listener for the discount picker on the grade setting screen. When the wheel that
 * finished scrolling stops on item 10, the picker's second wheel is reset to item 0.
 */
package com.brivaza.seller.business.customermanager.activity;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

/**
 * 轮轴改变监听器.
 * @class GroupSettingWheelListener
 */
class GroupSettingWheelListener implements OnWheelScrollListener {

    /**
     * 添加编辑等级.
     */
    final GroupSettingActivity activity;

    /**
     * 构造函数.
     * @param activity 添加编辑等级
     */
    GroupSettingWheelListener(final GroupSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * onScrollingStarted() takes no action.
     */
    @Override
    public void onScrollingStarted(final AbstractWheel wheel) {
    }

    @Override
    public void onScrollingFinished(final AbstractWheel wheel) {
        // 第一个轮选到10时，第二个轮归零
        if (wheel.getCurrentItem() == 10) {
            // getCurrentItem is the item index, so the check compares positions, not displayed
            // labels.
            activity.discountPicker.getWheel2().setCurrentItem(0);
        }
    }
}
