/*
 * Timer task that, on each run, decrements PhoneCodeActivity's countdownSeconds and posts the new
 * value to the activity's handler as a what=0 message, so the UI update goes through the Handler.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PhoneCodeActivity activity;
        CountdownTask(PhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
	    public void run() {
	        activity.countdownSeconds--;
	        // 发送消息
	        Message msg = Message.obtain();
	        msg.what = 0;
	        msg.obj = activity.countdownSeconds;
	        activity.handler.sendMessage(msg);
	    }
	}
