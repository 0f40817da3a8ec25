/*
 * Request body asking the server for its info, with device fixed at 3 by the constructor. The
 * nested ServerInfoResp holds the reply, and its getters turn second values into milliseconds.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 获取服务器信息
 * 
 */
public class ServerInfoReq {
	private int device;
	private String uid;

	public ServerInfoReq(String uid) {
		this.uid = uid;
		device = 3;
	}

	public int getDevice() {
		return device;
	}

	public String getUid() {
		return uid;
	}

	public static final class ServerInfoResp {
		@SerializedName("last_msg_time")
		private long lastMsgTime;
		@SerializedName("result")
		private int result;
		@SerializedName("time_stamp")
		private long timeStamp;

		public long getLastMsgTime() {
			return lastMsgTime * 1000L;
		}

		public int getResult() {
			return result;
		}

		public long getTimeStamp() {
			// A timeStamp of zero or below falls back to the local clock instead of being scaled.
			return timeStamp > 0 ? timeStamp * 1000L : System.currentTimeMillis();
		}
	}
}
