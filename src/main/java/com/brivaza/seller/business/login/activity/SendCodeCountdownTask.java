/*
 * Timer task scheduled by CheckIdentitySendCodeCallback that lowers the activity's
 * countdownSeconds by one on each tick and posts the new value to countdownHandler.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 用于倒计时的任务对象
 */
class SendCodeCountdownTask extends TimerTask {
    final CheckIdentityActivity activity;

    SendCodeCountdownTask(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;

        // run executes on the Timer's thread, so the value is sent through the handler as a
        // message with what 0 instead of updating views here.
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = activity.countdownSeconds;
        activity.countdownHandler.sendMessage(msg);
    }
}
