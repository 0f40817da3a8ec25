/*
 * Serializable account info for password recovery: a mobile, a separate mobileShield string and a
 * user id. With no setters, the fields are filled only by deserialization or reflection.
 */
package com.brivaza.seller.model.login;

import java.io.Serializable;

/**
 * @Description:用户信息
 */
public class FindPasswordInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String mobileShield;
	/** 店铺手机号 */
	private String mobile;
	/** 卖家id*/
	private String userId;
	
	public String getMobile() {
		return mobile;
	}
	public String getMobileShield() {
		return mobileShield;
	}
	public String getUserId() {
		return userId;
	}
	
	
	
	

	
	

}
