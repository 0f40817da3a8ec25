/*
 * Logged-in user profile: ids and names, contact details, token key and expiry, a registration
 * result, enterprise review status with reasons, a second set of account credentials and the
 * linked Store. Each field is a plain property with a getter and setter, with no checks or derived
 * values. The three REGISTER constants give the returnStatus values: 0 means both steps failed, 1
 * means registered but the store failed, and 2 means both succeeded. RegisterStore.getUser copies
 * its profile and token fields into a User. It leaves store, returnStatus, message, entityStatus,
 * reasons and the two credential fields untouched.
 */
package com.brivaza.seller.model.login;

/**
 * @Description:用户信息
 */
public class User {
	/** 注册和开通店铺成功*/
	public static final int REGISTER_AND_STORE_SUCCESS = 2;
	/** 注册成功 开通店铺失败*/
	public static final int REGISTER_SUCCESS_STORE_FAIL = 1;
	/** 注册和开通店铺失败*/
	public static final int REGISTER_AND_STORE_FAIL = 0;
	/** 用户id*/
	private String uid;
	/** 用户名*/
	private String userName;
	/** 昵称*/
	private String nickName;
	/** 真实姓名*/
	private String realName;
	/** 用户头像*/
	private String portrait;
	/** 店铺手机号 */
	private String mobile;
	/** 邮箱*/
	private String email;
	/** 标志是否已绑定了手机号*/
	private int hasBindingMobile;
	/**tokenExpired 登录过期时间 */
	private String tokenExpired;
	/** 令牌token*/
	private String tokenKey;	
	/** returnStatus 返回状态 0:注册和开通店铺失败 1:注册成功 开通店铺失败 2:注册和开通店铺成功*/
    private int returnStatus;	
    /** message */
    private String message;
    /**entityStatus 企业资质审核状态*/
    private int entityStatus;
    /**reasons 审核未通过的原因*/
    private String reasons;
    /**easemobUserName easemob账户*/
    private String easemobUserName;
    /**easemobPassWord easemob密码*/
    private String easemobPassWord;
    /** store*/
    private Store store;
    
    
	public String getEasemobPassWord() {
		return easemobPassWord;
	}
	public String getEasemobUserName() {
		return easemobUserName;
	}
	/**
	 * Separate from StoreEntityStatus; setting one does not change the other.
	 */
	public int getEntityStatus() {
		return entityStatus;
	}
	public String getReasons() {
		return reasons;
	}
	/**
	 * @return the store
	 */
	public Store getStore() {
		// Returns null until setStore is called; nothing here builds a default Store.
		return store;
	}
	public String getUid() {
		return uid;
	}
	public String getUserName() {
		return userName;
	}
	public String getNickName() {
		return nickName;
	}
	public String getRealName() {
		return realName;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getMobile() {
		return mobile;
	}
	public String getEmail() {
		return email;
	}
	public int getHasBindingMobile() {
		return hasBindingMobile;
	}
	public String getTokenExpired() {
		return tokenExpired;
	}
	public String getTokenKey() {
		return tokenKey;
	}
	
	public int getReturnStatus() {
		// An unset value reads 0, the same as REGISTER_AND_STORE_FAIL, so a status that was never
		// set looks like a failed one.
		return returnStatus;
	}
	
	public String getMessage() {
		return message;
	}
	/**
	 * @param easemobPassWord the easemobPassWord to set
	 */
	public void setEasemobPassWord(String easemobPassWord) {
		this.easemobPassWord = easemobPassWord;
	}
	/**
	 * @param easemobUserName the easemobUserName to set
	 */
	public void setEasemobUserName(String easemobUserName) {
		this.easemobUserName = easemobUserName;
	}
	/**
	 * @param entityStatus the entityStatus to set
	 */
	public void setEntityStatus(int entityStatus) {
		this.entityStatus = entityStatus;
	}
	/**
	 * @param reasons the reasons to set
	 */
	public void setReasons(String reasons) {
		this.reasons = reasons;
	}
	/**
	 * @param store the store to set
	 */
	public void setStore(Store store) {
		// Keeps the reference as given, so later changes to that Store object show through
		// getStore.
		this.store = store;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setHasBindingMobile(int hasBindingMobile) {
		this.hasBindingMobile = hasBindingMobile;
	}
	public void setTokenExpired(String tokenExpired) {
		this.tokenExpired = tokenExpired;
	}
	/**
	 * tokenKey and tokenExpired are plain strings; nothing here parses the expiry or compares it
	 * with the clock.
	 */
	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}
	
	public void setReturnStatus(int returnStatus) {
		this.returnStatus = returnStatus;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
