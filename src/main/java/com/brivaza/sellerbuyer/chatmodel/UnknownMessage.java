/*
 * Fallback message that keeps the BaseMessage fields but forces type to 0 after construction,
 * whatever type came in; setContent does nothing.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class UnknownMessage extends BaseMessage {
	private static final long serialVersionUID = 1L;
	public static final int MSG_TYPE = 0;
	
	public UnknownMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException {
		super(msgObject, gson);
		type = MSG_TYPE;
	}

	@Override
	public String toString() {
		return "<未知消息>";
	}

	@Override
	protected void setContent(Gson gson) {
	}
}
