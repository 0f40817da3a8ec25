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
     * The filter admits only the update-grade action, so every broadcast received here triggers a
     * full server reload.
     */
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadGrades();
    }
}
