/*
 * Receives the customer search result and prepares a new scan run. It stores the data on both the
 * fragment and the activity, resets the tag lists and counters, and starts a ScanCountdownTimer
 * that reveals the members one by one. Errors and empty results stop the animation and show a
 * message instead.
 */
package com.brivaza.seller.business.radarscan.result;

import android.view.View;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;
import com.brivaza.seller.model.radarscan.RadarScanCustomer;
import com.brivaza.seller.model.radarscan.RadarScanCustomer.Tag;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 雷达扫描顾客数据的回调
 */
class ScanCustomerCallback implements ResponseCallback<RadarScanCustomer>
{
	/**
	 * 所在类对象
	 */
    final ScanFragment fragment; 

    ScanCustomerCallback( ScanFragment scan)
    {
        super();
        fragment = scan;
    }

    @Override
	public void onResult( ApiResult<RadarScanCustomer> result)
    {
	    if (result.hasError())
	    {
	    	fragment.setScanning(false);
	    	if (result.getStatusCode() == -1)
	    	{
	    		fragment.showDialog("当前网络不佳，稍候再试哦");
	    	}else{
	    		ToastUtil.show(fragment.getContext(), result.getErrorMessage());
	    	}
	    }else{
	    	fragment.customer = result.getData();
	    	// stopped is cleared here so that the finish logic of the new timer can run once for
	    	// this scan.
	    	fragment.stopped = false;
	    	if (fragment.customer.getMembers().size() == 0)
	    	{
	    		fragment.setScanning(false);
	    		fragment.showDialog("你的雷达累了，请稍候再试吧");
	    	}else{
	    		((RadarScanActivity)fragment.getActivity()).customer = fragment.customer;
	    		fragment.memberCount = fragment.customer.getMembers().size();
	    		fragment.countView.setVisibility(View.VISIBLE); 
	    		fragment.resultGrid.setVisibility(View.VISIBLE);
	    		fragment.reportView.setVisibility(View.GONE);
	    		fragment.allTags.clear();
	    		fragment.shownTags.clear();
	    		fragment.allTags.addAll(fragment.customer.getTags());
	    		// The server's tag counts are set to zero because onMemberScanned rebuilds them
	    		// one member at a time, as the bubbles appear.
	    		for (Tag tag : fragment.allTags)
	    		{
	    			tag.setNum(0);
	    		}
	    		// scanIndex restarts at 0 so the new timer begins with the first member of the
	    		// fresh list.
	    		fragment.scanIndex = 0;
	    		((RadarScanActivity)fragment.getActivity()).clearResultAvatars();
	    		fragment.scanTimer = new ScanCountdownTimer(this, 30000, 500);
	    		fragment.scanTimer.start();
	    	}
	    } 
    }
}
