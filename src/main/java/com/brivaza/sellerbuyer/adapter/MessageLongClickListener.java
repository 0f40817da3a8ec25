/*
 * Long-press handler for every chat row. It reads the row's ViewHolder from the tag and returns
 * the listener's answer on whether the press was consumed.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
	final TestChatAdapter adapter;

	MessageLongClickListener(TestChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		ViewHolder holder = (ViewHolder) v.getTag();
		return adapter.listener.onMessageLongClick(holder.message);
	}
}
