/*
 * Holds a WXEntryActivity and casts each message's obj to String, so an obj of any other type
 * throws ClassCastException before the null check.
 */
package com.brivaza.seller.wxapi;

import android.os.Handler;
import android.os.Message;

class WXEntryHandler extends Handler {

	final WXEntryActivity activity;

	WXEntryHandler(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = (String) msg.obj;
		if (result != null) {
		}
	}
}
