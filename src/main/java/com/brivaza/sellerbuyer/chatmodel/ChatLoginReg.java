package com.brivaza.sellerbuyer.chatmodel;

/**
 * 发送登录请求
 */
public class ChatLoginReg {
	/**
	 * 用户id
	 */
	private String uid;
	/**
	 * 登录使用的主版本号
	 */
	private String ver_main;
	/**
	 * 登录使用的次版本号
	 */
	private String ver_min;
	/**
	 * 设备类型，我定义的1=>web, 2=>iphone, 3=>android, 4=>ipad
	 */
	private int device;

	/**
	 * Leaves uid null and device 0.
	 */
	public ChatLoginReg(){
		ver_main = "4";
		ver_min = "3";
	}

	/**
	 * Device 3 marks Android, per the field comment. The version strings differ from the no-arg
	 * constructor.
	 */
	public ChatLoginReg(String user) {
		uid = user;
		device = 3;
		ver_main = "10200";
		ver_min = "10200";
	}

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

	/**
	 * @param device_ 设备类型，我定义的1=>web, 2=>iphone, 3=>android, 4=>ipad
	 */
	public void setDevice(int device_) {
		device = device_;
	}

	/**
	 * @param uid_
	 *            用户id
	 */
	public void setUid(String uid_) {
		uid = uid_;
	}

	/**
	 * @param ver_main_
	 *            登录使用的主版本号
	 */
	public void setVerMain(String ver_main_) {
		ver_main = ver_main_;
	}

	/**
	 * @param ver_min_
	 *            登录使用的次版本号
	 */
	public void setVerMin(String ver_min_) {
		ver_min = ver_min_;
	}

}
