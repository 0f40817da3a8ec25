/*
 * SDK callback attached to a message being sent. Success and error post a status refresh that
 * rebinds the list through the adapter, and each progress report posts the new percentage to the
 * row on the UI thread.
 */
package com.brivaza.easesdk.IM.chatrow;

import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.hyphenate.EMCallBack;

class SendCallback implements EMCallBack {
	final BaseMessageRow row;

	@Override
	public void onError(int code, String message) {
		row.postStatusUpdate();
	}

	@Override
	public void onProgress(int progress, String message) {
		UiHelper.runOnUiThread(new SendProgressRunnable(this, progress));
	}

	@Override
	public void onSuccess() {
		row.postStatusUpdate();
	}

	SendCallback(BaseMessageRow row) {
		this.row = row;
	}
}
