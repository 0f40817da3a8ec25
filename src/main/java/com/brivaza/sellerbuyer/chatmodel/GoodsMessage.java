/*
 * Chat message whose content carries a goods struct. The constructor lets the parent parse the
 * message and then reads content into a GoodsStruct, and setContent writes that struct back as
 * content. getClass maps the struct type "goods" to this class and returns null for any other
 * type.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

/**
 * 描述：商品消息（复合消息，content 为 {"type":"goods","goodsId":...,"goodsUrl":...}）
 */
public class GoodsMessage extends StructMessage {
	private static final long serialVersionUID = 1L;
	public static final String STRUCT_TYPE = "goods";//$NON-NLS-1$

	public static class GoodsStruct extends BaseStruct {
		private static final long serialVersionUID = 1L;
		private String goodsId;
		private String goodsUrl;

		public String getGoodsId() {
			return goodsId;
		}

		public String getGoodsUrl() {
			return goodsUrl;
		}
	}

	/**
	 * With a Gson that honours Expose, this field is written out but skipped when reading, so it
	 * comes only from content, never from a top-level goods member.
	 */
	@Expose(serialize = true, deserialize = false)
	protected GoodsStruct goods;

	public GoodsMessage(JsonObject msgObject, Gson gson) throws IllegalAccessException {
		super(msgObject, gson);
		// content was filled by the superclass constructor; a null content gives a null goods.
		goods = gson.fromJson(content, GoodsStruct.class);
	}

	/**
	 * Null means the struct type is not a goods message.
	 */
	public static Class<? extends BaseMessage> getClass(String structType) {
		Class<? extends BaseMessage> messageClass = null;
		if (STRUCT_TYPE.equals(structType)) {
			messageClass = GoodsMessage.class;
		}
		return messageClass;
	}

	public GoodsStruct getGoods() {
		return goods;
	}

	@Override
	protected void setContent(Gson gson) {
		// Inverse of the constructor: the goods struct goes back out as the content object.
		content = gson.toJsonTree(goods);
	}

	@Override
	public String toString() {
		return "<商品消息>";
	}
}
