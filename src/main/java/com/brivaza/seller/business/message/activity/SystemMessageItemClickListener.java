/*
 * Opens a system message: it marks the message as read with status 20, saves it through
 * updateSystemMessage and starts NoticeActivity for a result with the message in the notice extra.
 */
package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.seller.model.message.SystemMessage;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {

	final SystemMessageActivity activity;
	
	SystemMessageItemClickListener(SystemMessageActivity activity){
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List position 1 maps to messages index 0.
		SystemMessage systemMessage = activity.messages.get(position - 1);
		systemMessage.setSatatus(20);
		SystemMessage.updateSystemMessage(systemMessage);
		Intent intent = new Intent(activity, NoticeActivity.class);
		intent.putExtra("notice", systemMessage);
		activity.startActivityForResult(intent, 1);		
	}
	
}
