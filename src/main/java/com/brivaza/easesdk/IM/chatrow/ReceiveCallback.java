/*
 * SDK callback for a received message. Success and error both post a status refresh of the row to
 * the UI thread, and each progress report posts a runnable that writes the percentage into the
 * row.
 */
package com.brivaza.easesdk.IM.chatrow;

import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.hyphenate.EMCallBack;

class ReceiveCallback implements EMCallBack {
	final BaseMessageRow row;

	@Override
	public void onError(int code, String message) {
		row.postStatusUpdate();
	}

	@Override
	public void onProgress(int progress, String message) {
		UiHelper.runOnUiThread(new ReceiveProgressRunnable(this, progress));
	}

	@Override
	public void onSuccess() {
		row.postStatusUpdate();
	}

	ReceiveCallback(BaseMessageRow row) {
		this.row = row;
	}
}
