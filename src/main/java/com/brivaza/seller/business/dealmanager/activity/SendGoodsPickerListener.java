/*
 * Stores the carrier chosen in the wheel picker on the ship-goods screen and shows its name in the
 * selector.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;

/**
 * 发货信息选择物流弹出物流信息
 *
 */
class SendGoodsPickerListener implements SingleWheelCallback {
    final SendGoodsActivity activity;

    SendGoodsPickerListener(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(int selectedIndex) {
        activity.logisticsPicker.dismiss();
        // 选择物流
        activity.selectedLogistics = activity.logisticsNames.get(selectedIndex);
        // 设置物流信息
        activity.logisticsSelector.setText(activity.selectedLogistics);
    }

    @Override
    public void onCancel() {

    }
}
