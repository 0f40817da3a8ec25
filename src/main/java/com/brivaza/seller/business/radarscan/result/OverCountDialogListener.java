/*
 * Resumes the scan after the low-quota warning is confirmed: it restarts the animation, then
 * requests customers through the owning callback's fragment.
 */
package com.brivaza.seller.business.radarscan.result;

import com.brivaza.seller.common.dialog.AlertConfirmListener;

/**
 * 雷达加客返回数据，提示框回调
 */
class OverCountDialogListener implements AlertConfirmListener
{
	/**
	 * 所在类对象
	 */
	final OverCountCallback callback;  
	
	OverCountDialogListener(OverCountCallback callback)
    {
		super();
		this.callback = callback;
    }

	@Override
	public void onConfirm()
	{
		callback.fragment.setScanning(true);
		callback.fragment.requestScan();
	}
	
}
