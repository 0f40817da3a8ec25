/*
 * Supplies BaseIMBinder with the SocketService intent and its receive action string, ignores any
 * received data, and passes outgoing text unchanged to mService through sendMessage.
 */
package com.brivaza.seller.ui.activity.chat;

import android.content.Intent;

import com.brivaza.seller.service.SocketService;
import com.brivaza.sellerbuyer.common.BaseIMBinder;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;

/**
 * Socket绑定类，完成socket数据服务的绑定操作
 */
public class IMBinder extends BaseIMBinder
{

	public IMBinder(BrivazaBaseActivity mActivity)
	{
		super(mActivity);
	}
	@Override
	protected void onReceive(String action, Object data) {
	}
	@Override
	protected final String getReceiveAction()
	{
		return "com.brivaza.seller.revice.data";
	}
	@Override
	protected final Intent getServiceIntent()
	{
		return new Intent(mContext, SocketService.class);
	}
	public final void sendMessage(String text) {
		mService.send(text);
	}
}
