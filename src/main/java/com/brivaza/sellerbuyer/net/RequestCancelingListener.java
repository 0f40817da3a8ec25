/*
 * Activity lifecycle listener that cancels all of its client's requests when the host is
 * destroyed, before the base onDestroy runs.
 */
package com.brivaza.sellerbuyer.net;

import com.brivaza.framework.app.ActivityListener;

class RequestCancelingListener extends ActivityListener {
	final BaseApiClient owner;
	
	RequestCancelingListener(BaseApiClient apiClient) {
		this.owner = apiClient;
	}
	
	@Override
	public void onDestroy() {
		this.owner.cancelAll();
		super.onDestroy();
	}
	
}
