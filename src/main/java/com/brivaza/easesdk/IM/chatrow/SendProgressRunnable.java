/*
 * UI-thread task that shows a send progress value as a percentage, e.g. 30 becomes "30%", on the
 * row's percentView if that view exists.
 */
package com.brivaza.easesdk.IM.chatrow;

class SendProgressRunnable implements Runnable {
	final SendCallback callback;
	final int progress;

	SendProgressRunnable(SendCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (callback.row.percentView != null) {
			callback.row.percentView.setText(progress + "%");
		}
	}
}
