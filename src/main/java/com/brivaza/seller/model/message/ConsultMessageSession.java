/*
 * One conversation: buyer and seller names and portraits, a rank, and the message list under
 * inquireInfo. Call trim before getMessages. It turns a null list into an empty one and copies the
 * buyer name, buyer portrait, seller portrait and rank into every message.
 */
package com.brivaza.seller.model.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 单次对话记录
 *
 */
public class ConsultMessageSession {

	private String buyerName;

	private String buyerPortrait;

	@SerializedName("inquireInfo")
	private ArrayList<ConsultMessage> messages;

	private String sellerName;

	private String sellerPortrait;

	@SerializedName("startoverNum")
	private int userRank;

	public ArrayList<ConsultMessage> getMessages() {
		return messages;
	}

	public ConsultMessageSession trim() {
		if (messages == null) {
			messages = new ArrayList<ConsultMessage>();
		} else {
			for (final ConsultMessage message : messages) {
				message.setUserName(buyerName);
				message.setPortrait(buyerPortrait);
				message.setSellerPortrait(sellerPortrait);
				message.setUserRank(userRank);
			}
		}
		return this;
	}
}
