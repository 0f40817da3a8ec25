/*
 * Click listener for the finish button of the grade edit screen. Each click calls saveGrades on
 * that screen, and EditGroupSaveCallback handles the server reply to the save.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

/**
 * 完成创建按钮监听.
 * @class EditGroupClickListener2
 */
class EditGroupClickListener2 implements View.OnClickListener {

    /**
     * 编辑等级选择界面.
     */
    final EditGroupActivity activity;

    /**
     * 构造函数.
     *
     * @param activity 编辑等级选择界面
     */
    EditGroupClickListener2(final EditGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.saveGrades();
    }
}
