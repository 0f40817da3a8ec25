/*
 * Callbacks the chat list adapter raises for voice playback, image taps, goods taps and long
 * presses on a message row.
 */
package com.brivaza.sellerbuyer.adapter;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.brivaza.sellerbuyer.common.PlaybackCallback;

public interface ChatActionListener {

	void playVoice(MessageContent message, PlaybackCallback callback);

	void onImageClick(String imageUrl);

	void onGoodsClick(String goodsId, String goodsUrl);

	boolean onMessageLongClick(MessageContent message);
}
