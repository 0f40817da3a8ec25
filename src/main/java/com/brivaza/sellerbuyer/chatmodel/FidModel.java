/*
 * Chat partner profile; every field starts as an empty string, so a field left unfilled reads as
 * empty, not null.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 聊天对象（fid）的资料：名称、头像、手机
 */
public class FidModel {

	private String name = "";
	private String image = "";
	private String mobile = "";

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getMobile() {
		return mobile;
	}
}
