/*
 * A Button that counts down after each click and stays disabled until the count reaches zero. Its
 * own onClick first forwards to any listener set through setOnClickListener and then starts the
 * countdown. The countdown is a Runnable posted on the view every 1000 ms that subtracts a second
 * and updates the text until it calls reset(). saveState and restoreState carry the label,
 * counting flag and remaining time through a Bundle, subtracting the wall-clock time that passed
 * between the two calls. restoreState compares against maxTime, so setMaxTime must be called
 * before it.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 计时按钮 <ul>
 * <li>计时按钮,显示倒计时秒数</li>
 * <li>默认倒计时10秒</li>
 * <li>可配置最大时间</li>
 * <li>可配置计时完成后的监听器</li>
 * {@link #setMaxTime(long)},{@link #setOnResetListener(CountdownListener)}} </ul>
 */
public class TimeKeepingButton extends Button implements View.OnClickListener {
	/**
	 * Bundle keys shared by saveState and restoreState; P_MAX_TIME actually holds the remaining
	 * time.
	 */
	private static final String P_COUNTING = "isCounting";
	private static final String P_MAX_TIME = "time";
	private static final String P_SAVED_TIME = "savedTime";
	private static final String P_TEXT = "preText";
	/** 原始按钮文本 */
	private String originalText = "";
	/** 是否正在计时 */
	private boolean counting;
	/** 最大计时时间，默认10s */
	private long maxTime = 2000 * 5;
	/** 剩余时间 */
	long remainingTime;
	/**
	 * The caller's listener; this button's own onClick stays installed as the real view listener.
	 */
	private OnClickListener clickListener;
	/**
	 * Notified from reset() when a countdown ends.
	 */
	private CountdownListener resetListener;

	public TimeKeepingButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TimeKeepingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeKeepingButton(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Uses super so that the override below, which only stores a listener, is bypassed.
		super.setOnClickListener(this);
	}

	/**
	 * 更新按钮上的文本
	 */
	final void setTimeText(long time) {
		// Whole seconds are shown, truncated: 60000 ms gives "60s后重新获取" and 1500 ms gives "1s".
		setText(String.format("%ss后重新获取", (int) (time / 1000)));
	}

	/**
	 * 重设按钮
	 */
	public void reset() {
		// Removing the pending tick ensures that a reset called from outside stops the countdown
		// rather than letting it continue.
		setEnabled(true);
		removeCallbacks(tickRunnable);
		setText(originalText);
		remainingTime = 0;
		counting = false;
		if (resetListener != null) {
			resetListener.onFinish();
		}
	}

	/**
	 * Each run subtracts 1000 ms. From 3000 it shows 2, then 1, then 0, and the run that reaches 0
	 * calls reset().
	 */
	Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			// Time is subtracted in fixed steps, not measured, so the count follows the posting
			// delay.
			remainingTime -= 1000;
			setTimeText(remainingTime);
			if (remainingTime > 0) {
				postDelayed(tickRunnable, 1000);
			} else {
				reset();
			}
		}
	};

	/**
	 * The save time is stored so that restoreState can subtract the time spent while the activity
	 * was gone.
	 */
	public void saveState(Bundle outState) {
		outState.putString(P_TEXT, originalText);
		outState.putBoolean(P_COUNTING, counting);
		// Stores the remaining time, not maxTime, under the "time" key.
		outState.putLong(P_MAX_TIME, remainingTime);
		outState.putLong(P_SAVED_TIME, System.currentTimeMillis());
	}

	/**
	 * 获取最大计时时间
	 */
	public long getMaxTime() {
		return maxTime;
	}

	/**
	 * 重设计时监听器
	 */
	public CountdownListener getOnResetListener() {
		return resetListener;
	}

	/**
	 * 获取剩余时间
	 */
	public long getTime() {
		return remainingTime;
	}

	/**
	 * The countdown starts whatever the forwarded listener does, so every click disables the
	 * button.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		// Passing null makes startCountdown start from maxTime.
		startCountdown(v, null);
	}

	/**
	 * 设置最大计时时间
	 */
	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}

	/**
	 * 设置点击事件监听器
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Overridden to keep the caller's listener separate from this button's own click handling.
		clickListener = l;
	}

	/**
	 * 设置重设监听器
	 */
	public void setOnResetListener(CountdownListener listener) {
		resetListener = listener;
	}

	/**
	 * v is the view that gets disabled; callers pass this button itself.
	 */
	public void startCountdown(View v, Long time) {
		// The current label is captured so that reset() can restore it.
		originalText = getText().toString();
		v.setEnabled(false);
		// Clearing any pending tick first keeps two tick chains from running together when a
		// countdown is restarted.
		removeCallbacks(tickRunnable);
		if (time == null) {
			remainingTime = maxTime;
		} else {
			remainingTime = time;
		}

		counting = true;
		setTimeText(remainingTime);
		postDelayed(tickRunnable, 1000);
	}

	/**
	 * 恢复计时状态,调用需在{@link Activity#onRestoreInstanceState(Bundle)}中
	 */
	public void restoreState(Bundle savedInstanceState) {
		// A null bundle leaves the current state unchanged.
		if (null == savedInstanceState) {
			return;
		}

		originalText = savedInstanceState.getString(P_TEXT);
		counting = savedInstanceState.getBoolean(P_COUNTING, false);
		if (counting) {
			long now = System.currentTimeMillis();
			// Elapsed time since saveState; a missing save time defaults to now, giving 0.
			long sub = now - savedInstanceState.getLong(P_SAVED_TIME, now);
			// If a whole maxTime has passed, the countdown is dropped without restarting.
			if (sub >= maxTime) {
				counting = false;
			} else {
				// For example, 40000 ms saved and 15000 ms elapsed restarts the countdown at 25000
				// ms.
				remainingTime = savedInstanceState.getLong(P_MAX_TIME);
				remainingTime -= sub;
				if (remainingTime <= 0) {
					remainingTime = 0;
				} else {
					startCountdown(this, remainingTime);
				}
			}
		}

	}
}
