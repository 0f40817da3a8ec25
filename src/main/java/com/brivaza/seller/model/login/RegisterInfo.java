package com.brivaza.seller.model.login;

import java.io.File;
import java.io.Serializable;

/**
 * @Description: 注册信息
 */
public class RegisterInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable across compatible field changes.
	 */
	private static final long serialVersionUID = 3371935598083648562L;

	/** 手机号码 */
	private String mobile;
	
	/** 店主姓名 */
	private String ownerName;
	
	/** 密码 */
	private String password;
	
	/** 店名 */
	private String storeName;	
	
	/** 市场Id */
	private String cateId;
	
	/** 区域Id */
	private String regionId;
	
	/** 档口地址 */
	private String detailedAddress;
	
	/** 文件 */
	private File storeLogo;

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		// Accessors only store and return. No field is trimmed, validated or checked for null
		// here.
		return mobile;
	}

	/**
	 * @return the ownerName
	 */
	public String getOwnerName() {
		return ownerName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the storeName
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * @return the cateId
	 */
	public String getCateId() {
		return cateId;
	}

	/**
	 * @return the regionId
	 */
	public String getRegionId() {
		return regionId;
	}

	/**
	 * @return the detailedAddress
	 */
	public String getDetailedAddress() {
		return detailedAddress;
	}

	/**
	 * @return the storeLogo
	 */
	public File getStoreLogo() {
		return storeLogo;
	}

	/**
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param ownerName the ownerName to set
	 */
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param storeName the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * @param cateId the cateId to set
	 */
	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	/**
	 * @param regionId the regionId to set
	 */
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	/**
	 * @param detailedAddress the detailedAddress to set
	 */
	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}

	/**
	 * @param storeLogo the storeLogo to set
	 */
	public void setStoreLogo(File storeLogo) {
		// Keeps only the File reference. The file is not opened or checked here.
		this.storeLogo = storeLogo;
	}

}
