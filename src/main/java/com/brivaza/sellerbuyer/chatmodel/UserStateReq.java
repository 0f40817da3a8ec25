/*
 * Request for friends' states, serialized with the keys fid_list, device and uid. device starts at
 * 3 from its initializer and has no setter, and fid_list stays null until setFidList is called.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 描述：获取好友状态请求参数
 * 
 */
public class UserStateReq {
	@SerializedName("fid_list")
	private ArrayList<String> fid_list;
	@SerializedName("device")
	private int device = 3;
	@SerializedName("uid")
	private String uid;

	public int getDevice() {
		return device;
	}

	public ArrayList<String> getFidList() {
		return fid_list;
	}

	public String getUid() {
		return uid;
	}

	public void setFidList(ArrayList<String> fidList) {
		this.fid_list = fidList;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
