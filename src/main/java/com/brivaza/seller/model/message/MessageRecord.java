/*
 * One entry in the message list: a category type, an unread total, a latest-item info, and a
 * conversation object with its id. The static getResId and getTitle map a type constant to a
 * drawable resource and a heading. setData refreshes an existing record's total and info from
 * another record without touching its type or conversation.
 */
package com.brivaza.seller.model.message;

import com.brivaza.seller.R;
import com.hyphenate.chat.EMConversation;

import java.io.Serializable;

/**
 * 消息数目通知实体
 *
 */
public class MessageRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 未定义
	 */
	public static final int TYPE_DEFAULT = -1;

	/**
	 * 交易消息
	 */
	public static final int TYPE_BUSINESS = 1;

	/**
	 * 退货消息
	 */
	public static final int TYPE_REFUND = 2;

	/**
	 * 留言板
	 */
	public static final int TYPE_BOARD = 3;

	/**
	 * 聊天消息
	 */
	public static final int TYPE_CHAT = 4;

	/**
	 * 商品消息
	 */
	public static final int TYPE_GOODS = 5;

	/**
	 * 公告
	 */
	public static final int TYPE_NOTICE = 6;

	/**
	 * 根据type 获取对应的 资源ID
	 *
	 */
	public static int getResId(final int type) {
		// Any type without a case, TYPE_DEFAULT included, leaves this at -1 and returns it.
		int resId = -1;
		switch (type) {
		case TYPE_BUSINESS:
			resId = R.drawable.bg_message_deal;
			break;

		case TYPE_REFUND:
			resId = R.drawable.icon_message_refund;
			break;

		case TYPE_GOODS:
			resId = R.drawable.icon_meesage_commodity;
			break;

		case TYPE_BOARD:
			resId = R.drawable.bg_chat_message;
			break;

		case TYPE_CHAT:
			resId = R.drawable.bg_message_chat;
			break;

		case TYPE_NOTICE:
			resId = R.drawable.bg_message_system;
			break;
		default:
			break;
		}
		return resId;
	}

	public static String getTitle(final int type) {
		String title = "";
		switch (type) {
		case TYPE_BUSINESS:
			title = "交易消息";
			break;

		case TYPE_REFUND:
			title = "退货退款消息";
			break;

		case TYPE_GOODS:
			title = "商品消息";
			break;

		case TYPE_BOARD:
			title = "留言板";
			break;

		case TYPE_CHAT:
			// Chat records get "", the same result as an unknown type.
			title = "";
			break;

		case TYPE_NOTICE:
			title = "公告";
			break;

		default:
			break;
		}
		return title;
	}

	private EMConversation conversation;

	private String conversationId;

	private MessageRecordItem info;

	private int total = 0;

	private int type;

	public EMConversation getConversation() {
		return conversation;
	}

	public String getConversationId() {
		return conversationId;
	}

	public MessageRecordItem getInfo() {
		return info;
	}

	public int getTotal() {
		return total;
	}

	public int getType() {
		return type;
	}

	public void setConversation(EMConversation conversation) {
		this.conversation = conversation;
	}

	public void setConversationId(final String conversationId) {
		this.conversationId = conversationId;
	}

	/**
	 * 复制另一条记录的数目和内容
	 * 
	 */
	public MessageRecord setData(final MessageRecord data) {
		if (data != null) {
			this.setTotal(data.getTotal());
			// Copies the info reference, not the item, so both records then share one
			// MessageRecordItem. A null argument leaves this record unchanged. Returning this
			// allows chaining.
			this.setInfo(data.getInfo());
		}
		return this;
	}

	public void setInfo(final MessageRecordItem info) {
		this.info = info;
	}

	public void setTotal(final int total) {
		this.total = total;
	}

	public void setType(final int type) {
		this.type = type;
	}

}
