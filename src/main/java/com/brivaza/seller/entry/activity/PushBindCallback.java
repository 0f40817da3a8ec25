/*
 * Forwards a push-binding result to MainBroadcastReceiver.sendPushBind with the stored context,
 * but only when its error code is 0; any non-zero result is dropped.
 */
package com.brivaza.seller.entry.activity;

import android.content.Context;

import com.brivaza.seller.model.push.PushBindInfo;
import com.brivaza.seller.receiver.MainBroadcastReceiver;
import com.brivaza.seller.receiver.OnBindHandler;

class PushBindCallback implements OnBindHandler {
	
	Context context;
	
	public PushBindCallback(Context context) {
		this.context = context;
	}

	@Override
	public void handleBind(PushBindInfo bindInfo) {
		if (bindInfo.getErrorCode() == 0) {
			MainBroadcastReceiver.sendPushBind(context, bindInfo);
		}
	}

}
