/*
 * When the activity is destroyed, unbinds BaseIMBinder from the service and unregisters it as a
 * receiver, then runs the base listener's handling.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.framework.app.ActivityListener;

class BinderReleaseCallback extends ActivityListener {
	final BaseIMBinder binder;
	BinderReleaseCallback(BaseIMBinder binder) {
		this.binder = binder;
	}
	@Override
	public void onDestroy() {
		// 解绑服务并注销广播
		binder.activity.unbindService(binder);
		binder.activity.unregisterReceiver(binder);
		super.onDestroy();
	}
}
