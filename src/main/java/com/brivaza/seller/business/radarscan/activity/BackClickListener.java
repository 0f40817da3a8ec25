/*
 * Handles the back control of the two-page radar scan screen. On page 0 during a scan, or on page
 * 1 with no result, it asks through showConfirmDialog with a LeaveDialogCallback. Otherwise it
 * resets the static scan state on RadarFirstPageActivity, opens that activity, stops the first
 * fragment's timer and finishes.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.content.Intent;
import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {

    final RadarScanActivity activity;

    BackClickListener(RadarScanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The confirm dialog shows on page 0 while a scan is running, or on page 1 when
        // no customers were added yet. Otherwise the screen leaves directly.
        if (activity.viewPager.getCurrentItem() == 0 && activity.firstFragment.scanActive) {
            activity.showConfirmDialog("\u662F\u5426\u7ED3\u675F\u672C\u6B21\u626B\u5BA2?", new LeaveDialogCallback(this));
        } else
        if (activity.viewPager.getCurrentItem() == 1 && !activity.secondFragment.hasResult) {
            activity.showConfirmDialog("\u4F60\u5C1A\u672A\u6DFB\u52A0\u5BA2\u6237\uFF0C\u662F\u5426\u79BB\u5F00?", new LeaveDialogCallback(this));
        } else {
            // The static selection and started flag are reset before the first page is launched,
            // so none of this scan's state stays in them.
            com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity.scanSelect = null;
            com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity.scanStarted = false;
            activity.startActivity(new Intent(activity.getApplicationContext(), RadarFirstPageActivity.class));
            activity.firstFragment.cancelTimer();
            activity.finish();
        }
    }
}
