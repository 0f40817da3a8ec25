/*
 * Click handler for the status icon; it posts an IntObjectPair of code 3 and the row's current
 * message on the event bus and leaves the action to the subscriber for that code.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.view.View;

import com.brivaza.easesdk.IM.util.IntObjectPair;

import app.event.bus.BusManager;

class ResendClickListener implements View.OnClickListener {
	final BaseMessageRow row;

	ResendClickListener(BaseMessageRow row) {
		this.row = row;
	}

	@Override
	public void onClick(View view) {
		BusManager.getInstance().post(new IntObjectPair(3, row.item));
	}
}
