/*
 * Builds a message id from the seller and buyer ids, the current time in milliseconds and a random
 * suffix, so two ids for the same pair in the same millisecond differ only by that suffix.
 */
package com.brivaza.sellerbuyer.common;

/**
 * 本地生成消息ID
 * 需要保证全局唯一，格式如下：
 * M-3-sellerid-buyerid-time-rand
 */
public class MessageIdGenerator {

	public static String generateMessageId(String sellerId, String buyerId) {
		StringBuilder builder = new StringBuilder(64);
		int type = 3;
		builder.append("M-").append(type).append('-').append(sellerId).append('-').append(buyerId)
				.append('-').append(System.currentTimeMillis()).append('-').append((int)(Math.random() * 9000) + 1000);
		return builder.toString();
	}

}
