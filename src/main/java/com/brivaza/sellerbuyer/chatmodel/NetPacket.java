/*
 * Immutable outgoing chat packet that pairs an event name with its data; the one-argument
 * constructor sets data to null.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 待发往聊天服务器的一个包：事件名与其数据（无数据的事件为 null）
 */
public class NetPacket {

	private final String event;
	private final Object data;

	public NetPacket(String event) {
		this(event, null);
	}

	public NetPacket(String event, Object data) {
		this.event = event;
		this.data = data;
	}

	public String getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
