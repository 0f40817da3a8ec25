package com.brivaza.seller.business.chat.adapter;

import android.content.Context;
import android.view.View;

import com.brivaza.sellerbuyer.adapter.FriendMessageViewHolder;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;

/**
 * 会话消息视图
 * @see FriendMessageViewHolder
 */
public class ChatMessageViewHolder extends FriendMessageViewHolder {

	/**
	 * 构造函数
	 * @param view
	 */
	public ChatMessageViewHolder(View view) {
		super(view);
	}

	/**
	 * 绑定数据
	 * @param context
	 * @param messageItem
	 * @param position
	 */
	@Override
	public void bind(Context context, FriendMessageItem messageItem,
			int position) {
		// Binding is left entirely to the base holder; anything specific to this list goes after
		// the super call, once base state is set.
		super.bind(context, messageItem, position);
	}

}
