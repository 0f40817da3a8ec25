/*
 * Latest message of a message category: its text and its creation time in seconds, both read-only
 * here.
 */
package com.brivaza.seller.model.message;

import java.io.Serializable;

/**
 * 消息分类的最新一条：内容与时间（秒）
 */
public class MessageRecordItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content = "";
	private long created;

	public String getContent() {
		return content;
	}

	public long getCreated() {
		return created;
	}
}
