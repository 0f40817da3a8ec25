/*
 * Countdown display made of day, hour, minute and second text views inflated from a layout. Every
 * constructor runs initView, which starts a Timer that runs a CountdownTask about every second
 * after a 100 ms delay. A Handler whose callback also receives this view sits alongside it.
 * setTime stores the countdown value, and cancelTimer stops the timer.
 */
package com.brivaza.seller.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

import java.util.Timer;

@SuppressLint("NewApi")
public class ReciprocalTimeView extends LinearLayout {

	/**
	 * 倒计时时间
	 */
	int time;

	TextView dayView;

	TextView hourView;

	TextView minuteView;

	TextView secondView;

	/**
	 * The Handler is bound to the looper of the thread that constructs the view, whereas Timer
	 * tasks run on the Timer's own background thread.
	 */
	Handler handler = new Handler(new CountdownHandlerCallback(this));

    int countdownSeconds;
    int countdownMinutes;
    int countdownHours;
    int countdownDays;

	private Timer timer;

	public ReciprocalTimeView(Context context) {
		super(context);
		initView();
	}

	public ReciprocalTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ReciprocalTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_goods_detail_reciprocalt_time, this);
		dayView = (TextView) this.findViewById(R.id.goods_detail_reciprocalt_day);
		hourView = (TextView) this.findViewById(R.id.goods_detail_reciprocalt_hour);
		minuteView = (TextView) this.findViewById(R.id.goods_detail_reciprocalt_min);
		secondView = (TextView) this.findViewById(R.id.goods_detail_reciprocalt_sec);
		timer = new Timer();
		// Each instance starts its own Timer thread as soon as it is built; it keeps running until
		// cancelTimer is called.
		timer.schedule(new CountdownTask(this), 100, 1000);
	}

	public final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			// Clearing the reference makes later cancelTimer calls do nothing.
			timer = null;
		}
	}

	/**
	 * 设置倒计时时间
	 */
	public final void setTime(final int time) {
		this.time = time;
	}

}
