/*
 * Adapts the conversation list by reusing FriendMessageAdapter and only swapping in
 * ChatMessageViewHolder for each row; item views come from the parent unchanged.
 */
package com.brivaza.seller.business.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.adapter.FriendMessageAdapter;
import com.brivaza.sellerbuyer.adapter.FriendMessageViewHolder;

/**
 * 聊天消息适配器
 * @see FriendMessageAdapter
 */
public class ChatMessageAdapter extends FriendMessageAdapter {

	/**
	 * 构造函数
	 * @param context
	 */
	public ChatMessageAdapter(Context context) {
		super(context);
	}

	/**
	 * 创建列表项
	 * @param parent
	 * @return
	 */
	@Override
	protected View createItemView(ViewGroup parent) {
		return super.createItemView(parent);
	}

	/**
	 * 创建视图持有者
	 * @param view
	 * @return
	 */
	@Override
	protected FriendMessageViewHolder createViewHolder(View view) {
		// Each row's holder is a ChatMessageViewHolder, which binds its data through the parent
		// class.
		return new ChatMessageViewHolder(view);
	}

}
