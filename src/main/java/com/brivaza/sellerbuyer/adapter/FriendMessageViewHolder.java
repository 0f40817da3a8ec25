/*
 * Binds one conversation summary to its row: the name, the avatar (dimmed when the user status is
 * false), the formatted time, a preview of the last message and an unread badge.
 */
package com.brivaza.sellerbuyer.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.sellerbuyer.ViewIds;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.util.ExpressionUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.Date;

/**
 * 聊天列表界面<br>
 * 消息盒子（对话列表）的数据ViewHolder<br>
 * 负责与展示聊天消息内容有关的视图组件的创建与替换
 * 
 */
public class FriendMessageViewHolder {
	public ImageView avatarView;
	public TextView nameView;
	public TextView contentView;
	public TextView dateView;
	public TextView countView;
	public FriendMessageViewHolder(View item) {
		avatarView = (ImageView) item.findViewById(ViewIds.image);
		nameView = (TextView) item.findViewById(ViewIds.fromname);
		contentView = (TextView) item.findViewById(ViewIds.content);
		dateView = (TextView) item.findViewById(ViewIds.msgdate);
		countView = (TextView) item.findViewById(ViewIds.messageCount);
	}

	public void bind(Context context, FriendMessageItem item, int avatarSize) {
		nameView.setText(item.getName());
		ImageLoader2.displayImage(item.getImgUrl(), avatarView);
		// A false status multiplies the avatar's current drawable by grey to darken it; true
		// clears that filter, so a reused row does not keep the dimming from an earlier item.
		if (item.getUserStatus()) {
			avatarView.getDrawable().clearColorFilter();
		} else {
			avatarView.getDrawable().setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
		}
		dateView.setText(DateFormatUtil.formatChatTime(new Date(item.getDate())));

		// Type 1 content is passed through ExpressionUtil with the adapter's pixel size; type 2 is
		// set as plain text. Any other type, or type 1 with null content, leaves contentView
		// unchanged.
		if (item.getMessageType() == 1) {
			if (item.getContent() != null) {
				SpannableStringBuilder spannableString = ExpressionUtil.replaceExpressions(context, item.getContent(), avatarSize);
				contentView.setText(spannableString);
			}
		} else if (item.getMessageType() == 2) {
			contentView.setText(item.getContent());
		}
		// A count of zero or less hides the badge; a count of 3 shows the text "3".
		if (item.getMessageNum() <= 0) {
			countView.setVisibility(View.GONE);
		} else {
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf(item.getMessageNum()));
		}
	}
}
