/*
 * Locally kept account credentials: a user name, a password and a flag for whether the password is
 * remembered, each with a plain getter and setter.
 */
package com.brivaza.seller.model.login;

/**
 * @Description:本地账户信息
 */
public class LocalAccount {
	/** 用户名*/
	private String userName;
	/** 密码*/
	private String passWord;
	/** 标志是否已记住密码*/
	private boolean isRememberPassWord;
	public String getPassWord() {
		return passWord;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isRememberPassWord() {
		return isRememberPassWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	/**
	 * The setter drops the "is" prefix, so the boolean property is named rememberPassWord.
	 */
	public void setRememberPassWord(boolean isRememberPassWord) {
		this.isRememberPassWord = isRememberPassWord;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
