/*
 * Base for screens that send phone verification codes. startCountdown schedules a new
 * CountdownTask every second on a lazily created Timer, and subclasses draw the remaining seconds
 * in showCountdown. The task is given the Handler created in onCreate, so a countdown must start
 * after onCreate. stopCountdown, also run from onDestroy, cancels the task and passes 0 so the
 * countdown view is removed.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.os.Bundle;
import android.os.Handler;

import com.brivaza.seller.ui.activity.BaseActivity;

import java.util.Timer;

/**
 * 需要手机验证码的界面
 *
 */
public abstract class CaptchaActivity extends BaseActivity {

    protected Timer timer;
    protected CountdownTask countdownTask;
    protected Handler handler;

    /**
     * 更新倒计时控件的详情
     *
     * @param second 当second=0时,则删除倒计时控件
     */
    protected abstract void showCountdown(int second);

    /**
     * 开始倒计时
     */
    protected void startCountdown() {
        if (null == timer) {
            timer = new Timer();
        }
        countdownTask = new CountdownTask(handler);
        // Zero delay and a 1000 ms period, so the first tick runs at once.
        timer.schedule(countdownTask, 0, 1000);
        showCountdown(countdownTask.seconds);
    }

    /**
     * 停止倒计时
     */
    protected void stopCountdown() {
        if (null != countdownTask) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (null != timer) {
            // purge drops the cancelled task from the timer's queue; the Timer itself is kept and
            // reused by the next startCountdown.
            timer.purge();
        }
        showCountdown(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new CountdownHandler(this);
    }

    @Override
    protected void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }

    /**
     * 将11位手机号的第4到7位替换为*
     */
    public static String maskMobile(String mobile) {
        if (null != mobile && mobile.length() == 11) {
            byte[] bytes = mobile.getBytes();
            // Overwrites positions 3 to 6 with '*', e.g. 12345678901 becomes 123****8901; null or
            // any other length is returned unchanged.
            bytes[3] = bytes[4] = bytes[5] = bytes[6] = 42;
            mobile = new String(bytes);
        }
        return mobile;
    }

}
