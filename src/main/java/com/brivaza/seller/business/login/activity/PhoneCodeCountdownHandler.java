/*
 * Shows PhoneCodeActivity's countdown on the resend button using messages posted by CountdownTask.
 * When countdownSeconds reaches zero, it switches the label back to resend, re-enables the button
 * and cancels the timer.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Handler;
import android.os.Message;

class PhoneCodeCountdownHandler extends Handler{
    final PhoneCodeActivity activity;
        PhoneCodeCountdownHandler(PhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case 0:
	            int sec = (Integer) msg.obj;
	            activity.resendButton.setText("再次获取"  +  sec + "秒");
	            if(activity.countdownSeconds == 0){
	                activity.resendButton.setText("再次发送");
	                activity.resendButton.setEnabled(true);
	                activity.countdownTimer.cancel();
	            }
	            break;
	        }
	    }
	}
