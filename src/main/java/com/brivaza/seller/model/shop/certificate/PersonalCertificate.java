/*
 * Holds a shop's personal real-name certification: the ID card images and number, the real name,
 * the bank details and the expiry time. getIntent sends the user to the role-selection screen
 * while the status is none, and to the personal result screen otherwise, passing itself as the
 * "certify_status" extra. getName switches between the generic and the personal label on the same
 * status test. The expiry is kept as text but read and written as seconds.
 */
package com.brivaza.seller.model.shop.certificate;

import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.seller.business.shopcertificate.activity.IdentityPersonalResultActivity;
import com.brivaza.seller.business.shopcertificate.activity.IdentityRoleActivity;

/**
 * 个人实名认证 商铺认证
 * 
 */
public class PersonalCertificate extends BaseCertificate {
	private static final long serialVersionUID = 1L;

	private String backImage; // 背面证件图片
	private String bankAccount; // 银行帐号
	private String bankId;
	private String bankDic;
	private String frontImage; // 证件正面图片
	private int type = 1; // 身份信息
	private String realName = ""; // 真实姓名
	private String idCard = "";
	/**
	 * Stored as a String; setExpireTime writes the decimal text of a long, and getExpireTime
	 * parses it back.
	 */
	private String expireTime = ""; // 到期时间

	public String getBackImage() {
		return backImage == null ? "" : backImage;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getBankDic() {
		return bankDic;
	}

	public String getBankId() {
		return bankId;
	}

	public String getExpireDate() {
		// Multiplies the expiry seconds by 1000 for the formatter; an empty or unparsable value
		// formats as the epoch date.
		return DateFormatUtil.format(getExpireTime() * 1000, "yyyy-MM-dd");
	}

	public long getExpireTime() {
		// "1700000000" parses to 1700000000, while "" or any non-numeric text falls through to 0.
		long _time = 0;
		try {
			_time = Long.parseLong(expireTime);
		} catch (NumberFormatException e) {
		}
		return _time;
	}

	public String getFrontImage() {
		return frontImage == null ? "" : frontImage;
	}

	public String getIdCard() {
		return idCard;
	}

	@Override
	public Intent getIntent(Context context) {
		Class<?> clazz = isStatusNone() ? IdentityRoleActivity.class
				: IdentityPersonalResultActivity.class;
		Intent intent = new Intent(context, clazz);
		intent.putExtra("certify_status", this);
		return intent;
	}

	@Override
	public String getName(Context context) {
		// Shows the generic label before any submission and the personal label once a status
		// exists.
		return this.isStatusNone() ? "实名认证" : "个人实名认证";
	}

	public String getRealName() {
		return realName;
	}

	public int getType() {
		return type;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankDic(String bankDic) {
		this.bankDic = bankDic;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = String.valueOf(expireTime);
	}

	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setType(int type) {
		this.type = type;
	}
}
