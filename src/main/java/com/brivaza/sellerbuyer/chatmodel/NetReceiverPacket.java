/*
 * Immutable incoming chat packet of event name and data. Java serialization of it only succeeds
 * when data is itself serializable.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;

/**
 * 从聊天服务器收到的一个包：事件名与其数据，作为广播 extra 传给界面。
 */
public class NetReceiverPacket implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String event;
	private final Object data;

	public NetReceiverPacket(String event, Object data) {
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
