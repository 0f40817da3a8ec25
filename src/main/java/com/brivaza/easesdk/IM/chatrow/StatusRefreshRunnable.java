/*
 * Runnable that calls the row's handleStatusUpdate on whatever thread runs it, which UiHelper
 * makes the UI thread.
 */
package com.brivaza.easesdk.IM.chatrow;

class StatusRefreshRunnable implements Runnable {
	final BaseMessageRow row;

	@Override
	public void run() {
		row.handleStatusUpdate();
	}

	StatusRefreshRunnable(BaseMessageRow row) {
		this.row = row;
	}
}
