/*
 * Turns countdown messages into the label of CheckIdentityActivity's request-again button. Once
 * the activity's countdownSeconds field reaches zero, it restores the button's normal text,
 * re-enables the button and cancels the activity's countdown timer.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.R;

class CheckIdentityCountdownHandler extends Handler {
    final CheckIdentityActivity activity;
        CheckIdentityCountdownHandler(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	        case 0:
	            int sec = (Integer) msg.obj;
	            activity.requestAgainButton.setText("再次获取"  +  sec + "秒");
	            // The stop test reads the activity field rather than msg.obj, so it relies on that
	            // field being the counter that produced the message.
	            if(activity.countdownSeconds == 0){
	                activity.requestAgainButton.setText(activity.getString(R.string.phone_code_request_again));
	                activity.requestAgainButton.setEnabled(true);
	                activity.countdownTimer.cancel();
	            }
	            break;
	        }
	    }
	}
