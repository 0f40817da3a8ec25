/*
 * Drives the reveal of scanned customers. Each tick shows the next member as an avatar bubble,
 * puts that member's portrait into the activity's search keyword, updates the tag counts and
 * advances the fragment's scanIndex. When the members run out or the time ends, it refreshes the
 * activity's results and switches to page 1.
 */
package com.brivaza.seller.business.radarscan.result;

import android.os.CountDownTimer;
import android.view.View;

import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;

/**
 * 扫描过程计时器，逐个显示扫描到的顾客
 */
class ScanCountdownTimer extends CountDownTimer
{
	/**
	 * 所属类对象
	 */
    final ScanCustomerCallback callback;

    ScanCountdownTimer(ScanCustomerCallback callback, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
	public void onFinish()
    {
    	// The block is skipped when scanIndex is 100, the value set by the fragment's cancelTimer,
    	// or when this scan is already stopped. So the page switch happens at most once per scan.
    	if (callback.fragment.scanIndex != 100 && !callback.fragment.stopped)
    	{
	    	((RadarScanActivity)callback.fragment.getActivity()).refreshResults();
	    	callback.fragment.setScanning(false);
	        callback.fragment.reportView.setVisibility(View.GONE);
	        ((RadarScanActivity)callback.fragment.getActivity()).selectPage(1);
	        callback.fragment.scanTimer.cancel();
	        callback.fragment.stopped = true;
    	}
    }

    @Override
	public void onTick(long millisUntilFinished)
    {
        // With 30000 ms and 500 ms ticks, about 60 members can be shown before the time ends. Any
        // further members are not shown.
        if (callback.fragment.scanIndex < callback.fragment.memberCount)
        {
	        callback.fragment.addBubble(callback.fragment.customer.getMembers().get(callback.fragment.scanIndex).getPortrait());
	        ((RadarScanActivity)callback.fragment.getActivity()).setSearchKeyword(callback.fragment.customer.getMembers().get(callback.fragment.scanIndex).getPortrait());
	        callback.fragment.onMemberScanned(callback.fragment.scanIndex);
	        callback.fragment.scanIndex++;
        }else{
        	onFinish();
        }
    }
}
