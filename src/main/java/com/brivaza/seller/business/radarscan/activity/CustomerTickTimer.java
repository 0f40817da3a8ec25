/*
 * Drives the member reveal on RadarScan1Activity. Each tick adds the portrait at index scanCount
 * as a scan point and advances the index. When the members run out or the time expires, onFinish
 * stops the scan image animation, clears the scanning flag and slides the scanning layout out.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.os.CountDownTimer;

class CustomerTickTimer extends CountDownTimer {

    final CustomerLoadCallback owner;

    CustomerTickTimer(CustomerLoadCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = callback;
    }

    public void onFinish() {
        owner.activity.scanImage.clearAnimation();
        owner.activity.isScanning = false;
        owner.activity.setScanning(false);
        owner.activity.scanningLayout.startAnimation(owner.activity.slideOutAnimation);
    }

    public void onTick(long millisUntilFinished) {
        int memberCount = owner.activity.customer.getMembers().size();
        if (owner.activity.scanCount < memberCount) {
            owner.activity.addScanPoint(owner.activity.customer.getMembers()
                .get(owner.activity.scanCount).getPortrait());
            owner.activity.scanCount = owner.activity.scanCount + 1;
        } else
        {
            // all members shown: stop ticking and finish early
            cancel();
            // onFinish is called by hand because a cancelled CountDownTimer does not invoke it
            // itself.
            onFinish();
        }
    }
}
