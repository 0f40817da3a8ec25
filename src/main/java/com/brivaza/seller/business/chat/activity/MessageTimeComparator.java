/*
 * Orders chat messages by time, oldest first, for the sort in ChatOneToOneActivity.loadMessages.
 */
package com.brivaza.seller.business.chat.activity;

import com.brivaza.sellerbuyer.chatmodel.MessageContent;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {
	final ChatOneToOneActivity activity;
	MessageTimeComparator(ChatOneToOneActivity activity) {
		this.activity = activity;
	}
	public int compareByTime(MessageContent message1, MessageContent message2) {
		// Compares the long times rather than subtracting them, so large gaps cannot overflow an
		// int; times 1000 and 2000 give -1.
		return message1.getTime() < message2.getTime() ? -1 : (message1
				.getTime() > message2.getTime() ? 1 : 0);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByTime((MessageContent) o1, (MessageContent) o2);
	}
}
