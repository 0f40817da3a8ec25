package com.brivaza.seller.model.shop.certificate;

import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.b.c_2;
import com.brivaza.seller.business.shopcertificate.activity.EnterpriseApplyActivity;
import com.brivaza.seller.business.shopcertificate.activity.EnterpriseResultActivity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Enterprise identity certificate. It is passed whole as a Serializable extra, so the image lists
 * are declared as ArrayList and any new field must be Serializable too.
 */
public class EnterpriseCertificate extends BaseCertificate {

	private static final long serialVersionUID = 1L;
	private int entType = 1; // 用户类型
	private String entTypeName = "";
	private String entName = "";	// 企业名称
	private String registerNo = ""; // 证件号码：统一社会信用代码

	/**
	 * These SerializedName keys fix the JSON names, and renaming a field leaves its key unchanged.
	 * The field name differs from the key for legal person, phone, street, capital and all four
	 * image lists.
	 */
	@SerializedName("legalPersonName")
	private String legalPerson = "";			// 法人姓名
	@SerializedName("tel")
	private String telephone = "";				// 法人手机号
	private String idCard = ""; 				// 法人证件号码：身份证号码
	private long startTime = 0;					// 起始时间
	private long endTime = 0;					// 到期时间
	private int provinceId = 0; 				// 客户所在省
	private int cityId = 0; 					// 客户所在市
	private int areaId = 0; 					// 客户所在区
	@SerializedName("address")
	private String street = ""; 				// 具体街道地址
	private String entAddress = "";				// 企业地址
	@SerializedName("regCapital")
	private float registerCapital = 0; 			// 注册资本金
	private String businessScope = ""; 			// 营业范围
	private String frontImage = "";				// 身份证正面路径
	private String backImage = "";				// 身份证反面路径
	private String licenseImage;				// 营业执照图片路径
	/**
	 * The four image lists start as null. Their getters return null until a list is set or read
	 * from JSON.
	 */
	@SerializedName("houseImage")
	private ArrayList<String> productImages;			// 产品图片路径，多张
	@SerializedName("workImage")
	private ArrayList<String> factoryImages;			// 工厂、库房相片路径，多张
	@SerializedName("spaceImage")
	private ArrayList<String> officeImages;				// 办公室相片路径，多张
	@SerializedName("gateImage")
	private ArrayList<String> gateImages;				// 门牌照路径，多张
	
	public int getAreaId() {
		return areaId;
	}

	public String getBackImage() {
		return backImage;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public int getCityId() {
		return cityId;
	}
	
	/**
	 * endTime is in seconds and is scaled by 1000 here, the same way getStartDate scales
	 * startTime.
	 */
	public String getEndDate() {
		return c_2.a(endTime * 1000, "yyyy-MM-dd");
	}

	public long getEndTime() {
		return endTime;
	}

	public String getEntAddress() {
		return entAddress;
	}

	public String getEntName() {
		return entName;
	}

	public int getEntType() {
		return entType;
	}

	public String getEntTypeName() {
		return entTypeName;
	}

	public ArrayList<String> getFactoryImages() {
		return factoryImages;
	}

	public String getFrontImage() {
		return frontImage;
	}

	public ArrayList<String> getGateImages() {
		return gateImages;
	}

	public String getIdCard() {
		return idCard;
	}

	@Override
	public Intent getIntent(Context context) {
		// Before any application this opens the apply screen, otherwise the result screen. The
		// certificate goes along as extra "certify_status", the same key the corporate certificate
		// uses.
		Class<?> activityClass;
		if (isStatusNone()) {
			activityClass = EnterpriseApplyActivity.class;
		} else {
			activityClass = EnterpriseResultActivity.class;
		}
		Intent intent = new Intent(context, activityClass);
		intent.putExtra("certify_status", this);
		return intent;
	}

	public String getLegalPerson() {
			return legalPerson;
		}

	public String getLicenseImage() {
		return licenseImage;
	}

	@Override
	public String getName(Context context) {
			return "企业身份认证";
		}

	public ArrayList<String> getOfficeImages() {
			return officeImages;
		}

	public ArrayList<String> getProductImages() {
		return productImages;
	}
	
	public int getProvinceId() {
		return provinceId;
	}

	public float getRegisterCapital() {
		return registerCapital;
	}
	
	public String getRegisterNo() {
		return registerNo;
	}

	public String getStartDate() {
		return c_2.a(startTime * 1000, "yyyy-MM-dd");
	}

	public long getStartTime() {
		return startTime;
	}

	public String getStreet() {
		return street;
	}

	public String getTelephone() {
			return telephone;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}
	
	public void setEntType(int entType) {
		this.entType = entType;
	}

	public void setFactoryImages(ArrayList<String> factoryImages) {
		this.factoryImages = factoryImages;
	}
	
	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}

	public void setGateImages(ArrayList<String> gateImages) {
		this.gateImages = gateImages;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public void setLicenseImage(String licenseImage) {
		this.licenseImage = licenseImage;
	}
	
	public void setOfficeImages(ArrayList<String> officeImages) {
		this.officeImages = officeImages;
	}

	public void setProductImages(ArrayList<String> productImages) {
		this.productImages = productImages;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setRegisterCapital(float registerCapital) {
		this.registerCapital = registerCapital;
	}

	public void setRegisterNo(String registerNo) {
		this.registerNo = registerNo;
	}
	
	public void setStartTime(long startTime) {
			this.startTime = startTime;
		}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setTelephone(String telephone) {
			this.telephone = telephone;
		}	
}
