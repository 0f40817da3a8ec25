/*
 * Plain-text message: the constructor reads the BaseMessage content as a string, and setContent
 * writes text back as a JSON string. getClass maps type 1 to this class and returns null for any
 * other type.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

/**
 * 描述：文本消息
 * 
 * 
 */
public class TextMessage extends BaseMessage {
	private static final long serialVersionUID = 1L;
	public static final int MSG_TYPE = 1;

	@Expose(serialize = true, deserialize = false)
	protected String text;

	public TextMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException {
		super(msgObject, gson);

		// Content must be a JSON primitive here; getAsString on a JSON object or array throws.
		text = content.getAsString();
	}

	public static Class<? extends BaseMessage> getClass(int type) {
		Class<? extends BaseMessage> messageClass = null;
		if (type == MSG_TYPE) {
			messageClass = TextMessage.class;
		}
		return messageClass;
	}

	public String getText() {
		return text;
	}

	@Override
	protected void setContent(Gson gson) {
		content = gson.toJsonTree(text);
	}

	@Override
	public String toString() {
		return this.text;
	}
}
