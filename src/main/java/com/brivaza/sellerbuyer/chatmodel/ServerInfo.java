/*
 * Process-wide singleton holding the offset between the server clock and the local clock, plus the
 * last message time. setTime records the offset and getTime adds it to the local clock, so before
 * any setTime it returns plain local time.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 描述：保存服务器信息
 * 
 */
public class ServerInfo {
	private static ServerInfo instance;

	private long time;
	private long delta;
	/**
	 * 上次接收消息时间
	 */
	private long lastMsgTime;

	private ServerInfo() {
		super();
		time = 0L;
		delta = 0L;
		lastMsgTime = 0L;
	}

	public static ServerInfo getInstance() {
		if (instance == null) {
			synchronized (ServerInfo.class) {
				if (instance == null) {
					instance = new ServerInfo();
				}
			}
		}
		return instance;
	}

	public long getLastMsgTime() {
		return lastMsgTime;
	}

	public long getTime() {
		return System.currentTimeMillis() + delta;
	}

	public ServerInfo setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
		return this;
	}

	public ServerInfo setTime(long time) {
		// Example: server time 10000 while the local clock reads 9000 gives delta 1000. A later
		// getTime at local 9500 then returns 10500.
		delta = time - System.currentTimeMillis();
		this.time = time;
		return this;
	}
}
