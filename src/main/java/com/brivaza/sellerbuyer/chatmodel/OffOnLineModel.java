/*
 * Request packet holding only a device code and a user id under Gson keys "device" and "uid";
 * ChatTextUtil.loadOffMessage fills it with device 3.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * @Description:下载离线消息的包
 */
public class OffOnLineModel {
	
	@SerializedName("device")
	private int device;
	
	@SerializedName("uid")
	private String uid;
	
	public int getDevice() {
		return device;
	}

	public String getUid() {
		return uid;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
