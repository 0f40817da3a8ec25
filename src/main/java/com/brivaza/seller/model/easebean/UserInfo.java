/*
 * Holds a user's portrait, chat display name, chat-account name and password, and user id as
 * strings. The fields are public and also have plain getters and setters, so they can be read or
 * written either way.
 */
package com.brivaza.seller.model.easebean;

public class UserInfo {

	public String userPortrait;//用户头像
	public String userChatName;//聊天名称
	public String easemobUserName;//环信帐户
	public String easemobPassWord;//环信密码
	public String user_id;//用户id
	public String getUserPortrait() {
		return userPortrait;
	}
	public String getUserChatName() {
		return userChatName;
	}
	public String getEasemobUserName() {
		return easemobUserName;
	}
	public String getEasemobPassWord() {
		return easemobPassWord;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUserPortrait(String userPortrait) {
		this.userPortrait = userPortrait;
	}
	public void setUserChatName(String userChatName) {
		this.userChatName = userChatName;
	}
	public void setEasemobUserName(String easemobUserName) {
		this.easemobUserName = easemobUserName;
	}
	public void setEasemobPassWord(String easemobPassWord) {
		this.easemobPassWord = easemobPassWord;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	

	
}
