/*
 * Runs the quota check that comes before each radar scan. On an error, or when no quota is left,
 * it stops the scan animation and shows a message. Otherwise it reaches the customer search
 * through the fragment's requestScan, either at once or after the user confirms a warning dialog.
 */
package com.brivaza.seller.business.radarscan.result;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.radarscan.OverCount;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 检查雷达加客名额的回调
 */
class OverCountCallback implements ResponseCallback<OverCount>
{
	/**
	 * 所在类对象
	 */
    final ScanFragment fragment;  

    OverCountCallback(ScanFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    @Override
	public void onResult(ApiResult<OverCount> result)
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
	    	OverCount count = result.getData();
	    	int num = count.getNum();
	    	// There are three bands of remaining quota. Zero or less stops and reports the total
	    	// added so far. 1 to 20 warns and waits for the dialog. Above 20 scans at once, so num
	    	// 15 shows the warning and num 21 starts the search.
	    	if (num <= 0)
	    	{
	    		fragment.setScanning(false);
	    		fragment.showDialog("您的雷达已为您加客"+count.getAll()+"人，如需继续获取客户，请联系您的专属客服为您升级哦");
	    	}else if (num > 0 && num <= 20)
	    	{
	    		fragment.setScanning(false);
	    		fragment.showDialogWithListener("您还有"+num+"名额达到加客上限，如需获取更多客户，请提前联系您的专属客服进行升级哦","我知道了", new OverCountDialogListener(this));
	    	}else{
	    		fragment.requestScan();
	    	}
	    }
    }
    
}
