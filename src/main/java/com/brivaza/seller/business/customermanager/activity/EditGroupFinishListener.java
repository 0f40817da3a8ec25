/*
 * Confirm-dialog listener for the grade edit screen. Confirming closes the activity with finish,
 * while cancelling changes nothing and leaves the screen open.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

/**
 * 取消创建监听.
 * @class EditGroupFinishListener
 */
class EditGroupFinishListener implements ConfirmListener {

    /**
     * 编辑等级选择界面.
     */
    final EditGroupActivity activity;

    /**
     * 构造函数.
     * @param activity 编辑等级选择界面
     */
    EditGroupFinishListener(final EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Do nothing.
    }

    @Override
    public void onConfirm(final ConfirmDialog dialog) {
        activity.finish();
    }
}
