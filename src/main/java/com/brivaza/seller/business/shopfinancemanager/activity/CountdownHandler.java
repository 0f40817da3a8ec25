/*
 * Runs on the looper of the thread that created it. It redraws the resend-code button for each
 * countdown tick sent by CountdownTask, where message code 0 carries the seconds left.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Handler;
import android.os.Message;

import com.brivaza.seller.R;

class CountdownHandler extends Handler
{
    final VerifyBankCardPhoneActivity activity;

    CountdownHandler(VerifyBankCardPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:{
                // msg.obj holds the boxed seconds value, so 5 shows as "(5s后)" followed by the
                // resend text.
                int secs = (Integer)msg.obj;
                activity.requestAgainButton.setText("(" + secs + "s后)" + activity.getString(R.string.phone_code_request_again));

                // This check reads the live countdownSeconds field rather than secs. Only exactly
                // 0 restores the plain label, enables the button again and cancels the timer.
                if(activity.countdownSeconds == 0){
                    activity.requestAgainButton.setText(activity.getString(R.string.phone_code_request_again));
                    activity.requestAgainButton.setEnabled(true);

                    // 倒计时结束，停止计时器
                    activity.countdownTimer.cancel();
                }
                break;}
            default:break;
        }
    }
}
