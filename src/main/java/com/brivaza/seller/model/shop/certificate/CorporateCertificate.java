package com.brivaza.seller.model.shop.certificate;

import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.b.c_2;
import com.brivaza.seller.business.shopcertificate.activity.IdentityCorporateResultActivity;
import com.brivaza.seller.business.shopcertificate.activity.IdentityRoleActivity;
import com.google.gson.annotations.SerializedName;

/**
 * Identity certificate for a company. type defaults to 2, and getCorporateCertificate also sets it
 * explicitly.
 */
public class CorporateCertificate extends BaseCertificate {

	private static final long serialVersionUID = 1L;

	private int type = 2;

	// 证件信息
	private String enterpriseName = "";
	/**
	 * The JSON key keeps the spelling registrNo; renaming the field does not change what Gson
	 * reads or writes.
	 */
	@SerializedName("registrNo")
	private String registerNo = "";
	private long expireTime = 0;
	private String licenseImage; // 企业营业执照
	// 银行信息
	// 开户id
	private int bankId = 0;
	// 开户行名称
	private String bankName = "";
	// 开户分行名称
	@SerializedName("bankBranchName")
	private String subBankName = "";
	// 国家id
	private int countryId = 1; 
	// 省份
	private String bankProvince = ""; 
	// 城市
	private String bankCity = ""; 
	// 地区
	private String bankDistrict; 
	// 城市id
	private int regionId = 0; 
	// 银行账号
	private String bankAccount = "";

	public String getBankAccount() {
		return bankAccount;
	}

	/**
	 * bankDistrict starts as null, unlike the other bank strings. This getter and those for
	 * district and province return "" for null.
	 */
	public String getBankCity() {
		return bankCity == null ? "" : bankCity;
	}
	
	public String getBankDistrict() {
		return bankDistrict == null ? "" : bankDistrict;
	}

	public int getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankProvince() {
		return bankProvince == null ? "" : bankProvince;
	}

	public int getCountryId() {
		return countryId;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	/**
	 * expireTime is in seconds and is scaled by 1000 here.
	 */
	public String getExpireDate() {
		return c_2.a(expireTime * 1000, "yyyy-MM-dd");
	}

	public long getExpireTime() {
		return expireTime;
	}

	@Override
	public Intent getIntent(Context context) {
		// Before any application, the flow starts at role selection; otherwise it shows the
		// result. The certificate itself goes along as the Serializable extra "certify_status".
		Class<?> activityClass;
		if (isStatusNone()) {
			activityClass = IdentityRoleActivity.class;
		} else {
			activityClass = IdentityCorporateResultActivity.class;
		}
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("certify_status", this);
		return intent;
	}

	public String getLicenseImage() {
		return licenseImage;
	}

	@Override
	public String getName(Context context) {
		// Shows the generic name until an application exists.
		return isStatusNone() ? "实名认证" : "企业实名认证";
	}
	
	public int getRegionId() {
		return regionId;
	}

	public String getRegisterNo() {
		return registerNo;
	}

	public String getSubBankName() {
		return subBankName;
	}

	public int getType() {
		return type;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankCity(String bankCity) {
		this.bankCity = bankCity;
	}

	public void setBankDistrict(String bankDistrict) {
		this.bankDistrict = bankDistrict;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankProvince(String bankProvince) {
		this.bankProvince = bankProvince;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}


	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setLicenseImage(String licenseImage) {
		this.licenseImage = licenseImage;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}

	public void setSubBankName(String subBankName) {
		this.subBankName = subBankName;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
