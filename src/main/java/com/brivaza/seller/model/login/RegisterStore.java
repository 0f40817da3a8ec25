package com.brivaza.seller.model.login;

import java.io.Serializable;

/**
 * @Description: 第三方登录用户及店铺信息
 */
public class RegisterStore implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable across compatible field changes.
	 */
	private static final long serialVersionUID = -2683819414369950223L;

	/** 注册和开通店铺成功*/
    public static final int REGISTER_AND_STORE_SUCCESS = 2;
	/** 注册成功 开通店铺失败*/
	public static final int REGISTER_SUCCESS_STORE_FAIL = 1;
	/** 注册和开通店铺失败*/
    public static final int REGISTER_AND_STORE_FAIL = 0;
    /** uid;*/
    private String uid;
    /** userName: 用户名*/
    private String userName;
    /** nickName: 昵称*/
    private String nickName;
    /** realName*/
    private String realName;
    /** portrait: 用户头像*/
    private String portrait;
    /** mobile*/
    private String mobile;
    /** email*/
    private String email;
    /** hasBindingMobile*/
    private int hasBindingMobile;
    /** tokenExpired: 过期时间*/
    private String tokenExpired;
    /** tokenKey: 秘钥*/
    private String tokenKey;    
    /** returnStatus: 状态*/
    private int returnStatus;
    /** message: */
    private String message;
    /** 店铺信息*/
    private Store store;
    /** User*/
    private User user = new User();
    /**
     * @Description: 店铺属性
     */
    public class Store implements Serializable{
		/**
		 * A non-static inner class, so each instance holds its enclosing RegisterStore, and
		 * serializing it also serializes that outer object. It is a separate type from
		 * com.brivaza.seller.model.login.Store, so getUser cannot pass it to User. state and
		 * openStatus have no accessors and can be filled only reflectively. The outer store field
		 * also has no getter or setter.
		 */
		private static final long serialVersionUID = -1222036540365780724L;        
        /** store*/
        private String store;
        /** storeName: 店铺名称*/
        private String storeName;
        /** storeVision: 卖家版本*/
        private String storeVision;
        /** storeStatus: 店铺审核状态*/
        private String storeStatus;
        /** state: 商店状态*/
        private String state;
        /** hasAppStore: 是否有APP店铺*/
        private String hasAppStore;
        /** storeRank*/
        private String storeRank;
        /** openStatus: 是否支持开放支付*/
        private String openStatus;
        /**
         * @return the store
         */
        public String getStore() {
        	return store;
        }
        /**
         * @param store the store to set
         */
        public void setStore(String store) {
        	this.store = store;
        }
        /**
         * @return the storeName
         */
        public String getStoreName() {
        	return storeName;
        }
        /**
         * @param storeName the storeName to set
         */
        public void setStoreName(String storeName) {
        	this.storeName = storeName;
        }
        /**
         * @return the storeVision
         */
        public String getStoreVision() {
        	return storeVision;
        }
        /**
         * @param storeVision the storeVision to set
         */
        public void setStoreVision(String storeVision) {
        	this.storeVision = storeVision;
        }
        /**
         * @return the storeStatus
         */
        public String getStoreStatus() {
        	return storeStatus;
        }
        /**
         * @param storeStatus the storeStatus to set
         */
        public void setStoreStatus(String storeStatus) {
        	this.storeStatus = storeStatus;
        }
        /**
         * @return the hasAppStore
         */
        public String getHasAppStore() {
        	return hasAppStore;
        }
        /**
         * @param hasAppStore the hasAppStore to set
         */
        public void setHasAppStore(String hasAppStore) {
        	this.hasAppStore = hasAppStore;
        }
        /**
         * @return the storeRank
         */
        public String getStoreRank() {
        	return storeRank;
        }
        /**
         * @param storeRank the storeRank to set
         */
        public void setStoreRank(String storeRank) {
        	this.storeRank = storeRank;
        }
		
    }

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @return the realName
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * @return the portrait
	 */
	public String getPortrait() {
		return portrait;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the hasBindingMobile
	 */
	public int getHasBindingMobile() {
		return hasBindingMobile;
	}

	/**
	 * @return the tokenExpired
	 */
	public String getTokenExpired() {
		// Kept as text. It is not parsed or compared to the clock here.
		return tokenExpired;
	}

	/**
	 * @return the tokenKey
	 */
	public String getTokenKey() {
		return tokenKey;
	}

	/**
	 * @return the returnStatus
	 */
	public int getReturnStatus() {
		// Compare against REGISTER_AND_STORE_SUCCESS (2), REGISTER_SUCCESS_STORE_FAIL (1) or
		// REGISTER_AND_STORE_FAIL (0). User defines the same values.
		return returnStatus;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @return the user
	 */
	public User getUser() {
		// user is created once with this object, so every call returns the same User and
		// overwrites these ten fields on it. Changes made to the User between calls are replaced.
		// returnStatus, message and store are never copied.
		user.setMobile(mobile);
		user.setUid(uid);
		user.setEmail(email);
		user.setUserName(userName);
		user.setNickName(nickName);
		user.setRealName(realName);
		user.setPortrait(portrait);
		user.setHasBindingMobile(hasBindingMobile);
		user.setTokenExpired(tokenExpired);
		user.setTokenKey(tokenKey);
		return user;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @param realName the realName to set
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * @param portrait the portrait to set
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param hasBindingMobile the hasBindingMobile to set
	 */
	public void setHasBindingMobile(int hasBindingMobile) {
		this.hasBindingMobile = hasBindingMobile;
	}

	/**
	 * @param tokenExpired the tokenExpired to set
	 */
	public void setTokenExpired(String tokenExpired) {
		this.tokenExpired = tokenExpired;
	}

	/**
	 * @param tokenKey the tokenKey to set
	 */
	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	/**
	 * @param returnStatus the returnStatus to set
	 */
	public void setReturnStatus(int returnStatus) {
		// Not carried into the User that getUser returns.
		this.returnStatus = returnStatus;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		// Not carried into the User that getUser returns.
		this.message = message;
	}

}
