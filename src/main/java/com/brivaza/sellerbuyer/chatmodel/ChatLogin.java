/*
 * Login message holding a device code, a user id and two version strings that default to "4" and
 * "3"; ChatTextUtil.getChatLogin overrides both with "buyer_1.0".
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 
 * @Description:登录消息
 */
public class ChatLogin {
	private int device;
	private String uid;
	private String ver_main = "4";
	private String ver_min = "3";

	public int getDevice() {
		return device;
	}

	public String getUid() {
		return uid;
	}

	public String getVer_main() {
		return ver_main;
	}

	public String getVer_min() {
		return ver_min;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVerMain(String ver_main) {
		this.ver_main = ver_main;
	}

	public void setVerMin(String ver_min) {
		this.ver_min = ver_min;
	}

}
