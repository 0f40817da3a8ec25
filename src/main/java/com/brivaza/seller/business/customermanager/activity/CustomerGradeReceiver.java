/*
 * Broadcast receiver tied to the customer grade screen that reloads its grades on any intent it
 * receives. The action is not checked here, so the filter used at registration decides what
 * triggers it.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomerGradeReceiver extends BroadcastReceiver {
    /**
     * 自定义等级管理器.
     */
    final CustomerGradeActivity activity;

    CustomerGradeReceiver(final CustomerGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.loadGrades();
    }
}
