package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 等级更新广播
 */
class GradeUpdateReceiver extends BroadcastReceiver {
    private final GradeFragment fragment;

    GradeUpdateReceiver(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    /**
     * Every broadcast received here, a grade update or saved customers, triggers a full server
     * reload.
     */
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadGrades();
    }
}
