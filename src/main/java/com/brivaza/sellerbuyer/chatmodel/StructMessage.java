package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 描述：复合消息
 */
public abstract class StructMessage extends BaseMessage {
	private static final long serialVersionUID = 1L;

	public static class BaseStruct implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 复合消息类型
		 */
		protected String type;

		protected BaseStruct() {
			super();
		}

		public String getType() {
			return type;
		}
	}

	public static final String FIELD_STRUCT_TYPE = "type";//$NON-NLS-1$
	public static final int MSG_TYPE = 10001;

	@Expose(serialize = true, deserialize = false)
	protected String structType;

	protected StructMessage() {
		super();
		// Messages built locally are always typed 10001.
		type = MSG_TYPE;
	}

	protected StructMessage(FriendMessageItem friendItem) {
		super(friendItem);
		type = MSG_TYPE;
	}

	public StructMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException {
		super(msgObject, gson);
		// Content must be a JSON object holding a string "type". Anything else makes this
		// constructor throw.
		JsonObject structObject = content.getAsJsonObject();
		structType = structObject.get(FIELD_STRUCT_TYPE).getAsString();
	}

	/**
	 * For type 10001, GoodsMessage picks a subclass by the struct "type" value, falling back to
	 * UnknownMessage. Other types return null. contentJson must be an object containing
	 * "type".
	 */
	public static Class<? extends BaseMessage> getClass(int type, JsonElement contentJson) {
		Class<? extends BaseMessage> messageClass = null;
		if (type == MSG_TYPE) {
			JsonObject structObject = contentJson.getAsJsonObject();
			messageClass = GoodsMessage.getClass(structObject.get(FIELD_STRUCT_TYPE).getAsString());
			if (messageClass == null) {
				messageClass = UnknownMessage.class;
			}
		}
		return messageClass;
	}

	// 通过传过来的json字符串 生成对应的的消息类
	public static BaseMessage parse(String msg, Gson gson) throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {

		// The input must be a JSON object with a "content" object. The chosen class needs a public
		// (JsonObject, Gson) constructor. When no subclass matches, the fallback is UnknownMessage.
		JsonParser parser = new JsonParser();
		JsonObject msgObject = parser.parse(msg).getAsJsonObject();

		// Overwrites any msg_type in the input with 10001.
		msgObject.add("msg_type", new JsonPrimitive(StructMessage.MSG_TYPE));
		JsonElement contentJson = msgObject.get("content");
		// 具体的消息类
		Class<? extends BaseMessage> messageClass = getClass(MSG_TYPE, contentJson);
		// 消息的constructor构造函数
		Constructor<? extends BaseMessage> constructor = messageClass.getConstructor(JsonObject.class, Gson.class);
		// 生成消息的对象实例
		BaseMessage message = constructor.newInstance(msgObject, gson);
		return message;
	}

	public String getStructType() {
		return structType;
	}

	@Override
	public String toString() {
		return "<复合消息>";
	}
}
