/*
 * Read-only holder for one push message, with its text, numeric type and user id exposed through
 * getters only.
 */
package com.brivaza.seller.model.push;

public class PushData {

	/**
	 * 消息内容
	 */
	private String message;
	/**
	 * 消息类型
	 */
	private int type;
	/**
	 * 用户id
	 */
	private String uId;

	public String getMessage() {
		return message;
	}

	public int getType() {
		return type;
	}

	public String getUId() {
		return uId;
	}

}
