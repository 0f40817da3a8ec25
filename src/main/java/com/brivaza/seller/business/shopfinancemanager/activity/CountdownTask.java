/*
 * Each timer run subtracts one from the activity's countdownSeconds on the timer thread. It then
 * posts the new value to activity.handler with code 0, which is the message that CountdownHandler
 * handles.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final VerifyBankCardPhoneActivity activity;

    CountdownTask(VerifyBankCardPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = activity.countdownSeconds;

        activity.handler.sendMessage(msg);
    }
};
