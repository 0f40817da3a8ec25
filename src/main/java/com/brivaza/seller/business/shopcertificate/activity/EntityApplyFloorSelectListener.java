/*
 * Applies a floor choice from a single-wheel dialog to the entity-store application. The dialog is
 * passed in so the listener can close it itself. The chosen index is mapped through the activity's
 * static floor name list, and the name is stored on the certificate and shown in the floor field.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;

/**
 * 所在楼层和位置选择的回调函数。
 */
class EntityApplyFloorSelectListener implements SingleWheelCallback
{
    final EntityApplyActivity activity;
    final SingleWheelDialog2 dialog;
    EntityApplyFloorSelectListener(EntityApplyActivity activity, SingleWheelDialog2 dialog)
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
        // newIndex must be a valid position in floorNames, so the wheel has to be filled from that
        // same list in the same order.
        String newFloorName = EntityApplyActivity.floorNames.get(newIndex);
        activity.certificate.setFloorName(newFloorName);
        activity.floorText.setText(newFloorName);
    }
    /**
     * 取消选择。
     */
    @Override
    public void onCancel()
    {

    }
}
