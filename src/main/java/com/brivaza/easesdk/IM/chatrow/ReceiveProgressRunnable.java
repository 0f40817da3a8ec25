/*
 * UI-thread task that writes a receive progress value such as 75 as "75%" into the row's
 * percentView, skipping rows without one.
 */
package com.brivaza.easesdk.IM.chatrow;

class ReceiveProgressRunnable implements Runnable {
	final ReceiveCallback callback;
	final int progress;

	ReceiveProgressRunnable(ReceiveCallback callback, int progress) {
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
