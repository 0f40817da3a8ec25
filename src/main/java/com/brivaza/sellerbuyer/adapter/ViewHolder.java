/*
 * Base holder for every chat row. It finds the time, avatar and send-status views and keeps the
 * message last bound, so the shared click handlers can reach that message through the view tag.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.app.NonProguard;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;

class ViewHolder implements NonProguard {
	protected MessageContent message;
	ImageView headView;
	ImageView sendStatusView;
	TextView timeView;
	public ViewHolder(View view) {
		timeView = (TextView) view.findViewById(ViewIds.condata);
		headView = (ImageView) view.findViewById(ViewIds.chat_head_image);
		sendStatusView = (ImageView) view.findViewById(ViewIds.messageStatus);
	}

}
