/*
 * Handles clicks on goods message text. It reads the GoodsMessage that TestChatAdapter.getView
 * stored in the view's tag and passes its goods id and URL to the adapter's ChatActionListener.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

import com.brivaza.sellerbuyer.chatmodel.GoodsMessage;
import com.brivaza.sellerbuyer.chatmodel.GoodsMessage.GoodsStruct;

class GoodsClickListener implements View.OnClickListener {
	final TestChatAdapter adapter;

	GoodsClickListener(TestChatAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GoodsMessage goodsMessage = (GoodsMessage) v.getTag();
		GoodsStruct goods = goodsMessage.getGoods();
		adapter.listener.onGoodsClick(goods.getGoodsId(), goods.getGoodsUrl());
	}
}
