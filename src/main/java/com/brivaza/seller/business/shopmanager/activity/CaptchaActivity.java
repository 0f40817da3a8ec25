/*
 * Base screen for pages that send a verification code. It masks phone numbers and runs a
 * one-second Timer countdown whose task is built with the handler created in onCreate, and it
 * reports each state to the subclass through onCountdownTick.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.os.Bundle;
import android.os.Handler;

import com.brivaza.seller.basefunction.activity.BaseActivity;

import java.util.Timer;

/**
 * 用于获取验证码的页面基类
 */
public abstract class CaptchaActivity extends BaseActivity {

	protected Timer timer;
	protected CountdownTask countdownTask;
	protected Handler handler;

	/**
	 * 隐藏手机号中间四位
	 * 
	 * @param inString
	 *            手机号码
	 * @return 隐藏后的手机号码
	 */
	public String maskPhone(String inString) {
		// Only 11-character strings change: indices 3 to 6 become '*', so "12345678901" becomes
		// "123****8901". Null or any other length comes back unchanged.
		if (inString != null && inString.length() == 11) {
			byte[] tmp = inString.getBytes();
			tmp[6] = '*';
			tmp[5] = '*';
			tmp[4] = '*';
			tmp[3] = '*';
			inString = new String(tmp);
		}
		return inString;
	}

	/**
	 * 更新UI
	 * 
	 * @param remaining 剩下需要计时的值,0表示计时结束或非计时状态
	 */
	protected abstract void onCountdownTick(int remaining);

	/**
	 * 初始化并启动定时器
	 */
	protected void startCountdown() {
		if (this.timer == null) {
			this.timer = new Timer();
		}
		// Each start makes a fresh task, fired at once and then every 1000 ms. The handler must
		// already exist, so call this only after onCreate.
		this.countdownTask = new CountdownTask(this.handler);
		this.timer.schedule(this.countdownTask, 0, 1000);
		onCountdownTick(this.countdownTask.remaining);
	}

	// 用于停止已经开始的定时器
	protected void stopCountdown() {
		if (this.countdownTask != null) {
			this.countdownTask.cancel();
			this.countdownTask = null;
		}
		if (this.timer != null) {
			// purge drops the cancelled task from the timer's queue, and the timer is kept for the
			// next start.
			this.timer.purge();
		}
		onCountdownTick(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 实例化handler
		this.handler = new CaptchaCountdownHandler(this);
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		super.onDestroy();
	}
}
