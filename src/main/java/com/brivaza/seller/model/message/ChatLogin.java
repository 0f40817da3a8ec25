/*
 * Login payload for chat: a device code, a user id and two version strings that start as "4" and
 * "3" unless setVerMain or setVerMin replace them.
 */
package com.brivaza.seller.model.message;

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

	public void setDevice(final int device) {
		this.device = device;
	}

	public void setUid(final String uid) {
		this.uid = uid;
	}

	public void setVerMain(final String ver_main) {
		this.ver_main = ver_main;
	}

	public void setVerMin(final String ver_min) {
		this.ver_min = ver_min;
	}

}
