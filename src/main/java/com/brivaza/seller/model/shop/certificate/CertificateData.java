/*
 * Turns the server's verification summary into certificate models; Gson fills the summary's three
 * status objects from JSON. Each getter builds a new certificate on every call and returns null
 * when its status object is absent. Entity and enterprise codes go through setupEECertificate,
 * which adds the pending, cooldown and disallowed states. Identity codes use the smaller table in
 * setupIdentityCertificate.
 */
package com.brivaza.seller.model.shop.certificate;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class CertificateData {
	
	public static void setupEECertificate(BaseCertificate certificate, CertificateStatus certificateStatus) {
		// A null or non-numeric status makes parseInt throw, which leaves -1. That falls to the
		// default branch and reads as not certified.
		int status = -1;
		try {
			status = Integer.parseInt(certificateStatus.status);
		} catch (NumberFormatException e) {
		}
		switch (status) {
		case 0: certificate.setStatusAuditing(); break;//审核中
		case 1: certificate.setStatusSuccess(); break;//审核通过
		case 2:
		case 4: certificate.setStatusFail(); certificate.setStatusDesc(certificateStatus.failReason); break;
		// Code 6 makes an EnterpriseCertificate pending but puts any other kind under review.
		case 6: {
			if (certificate instanceof EnterpriseCertificate) {
				certificate.setStatusPending();
			} else {
				certificate.setStatusAuditing();
			}
			break;
		}
		case 8: {
			// Cooldown ends three months after upTime. An application sent two months ago ends one
			// month from now and stays in cooldown, while one sent four months ago is reset to not
			// certified. upTime is in seconds, hence the multiply and divide by 1000.
			Calendar a = Calendar.getInstance();
			Calendar b = Calendar.getInstance();
			b.setTime(new Date(certificateStatus.upTime * 1000));
			b.add(Calendar.MONTH, 3);
			if (b.after(a)) {
				certificate.setStatusCooldown();
				// 设置结束冷却的时间
				certificate.setCooldownTime(b.getTimeInMillis() / 1000);
			} else {
				// 已经冷却结束
				certificate.setStatusNone();
			}
			break;
		}
		case 10: certificate.setStatusDisallow(); certificate.setStatusDesc(certificateStatus.failReason); break;
		default: certificate.setStatusNone();
		}
	}
	
    public static void setupIdentityCertificate(BaseCertificate certificate, String strStatus, String failReason) {
		int status = -1;
		try {
			status = Integer.parseInt(strStatus);
		} catch (NumberFormatException e) {
		}
		// Codes 0 and 2 both show as under review. Only code 4 carries a failure reason, and any
		// other code reads as not certified.
		switch (status) {
		case 0:
		case 2: certificate.setStatusAuditing(); break;//待审核，审核中
		case 1: certificate.setStatusSuccess(); break;//审核通过
		case 4: certificate.setStatusFail(); certificate.setStatusDesc(failReason); break;//审核未通过
		default: certificate.setStatusNone();
		}
	}
    
    @SerializedName("autonymAuth")
    private CertificateStatus identityStatus;
    @SerializedName("entityAuth")
    private CertificateStatus entityStatus;
    @SerializedName("enterIdentAuth")
    private CertificateStatus enterpriseStatus;
    
	public CorporateCertificate getCorporateCertificate() {
		CorporateCertificate certificate = null;
		if (identityStatus != null && identityStatus.isCorporateCertificate()) {
			certificate = new CorporateCertificate();
			certificate.setType(2);
			setupIdentityCertificate(certificate, identityStatus.status, identityStatus.failReason);
		}
		return certificate;
	}

	public EnterpriseCertificate getEnterpriseCertificate() {
		EnterpriseCertificate ret = null;
		if (enterpriseStatus != null) {
			ret = new EnterpriseCertificate();
			setupEECertificate(ret, enterpriseStatus);
		}
		return ret;
	}

	public CertificateStatus getEnterpriseStatus() {
		return enterpriseStatus;
	}

	public EntityCertificate getEntityCertificate() {
		EntityCertificate ret = null;
		if (entityStatus != null) {
			ret = new EntityCertificate();
			setupEECertificate(ret, entityStatus);
		}
		return ret;
	}

	public CertificateStatus getEntityStatus() {
		return entityStatus;
	}

	/**
	 * Personal is tried first. An empty or unknown type makes both kind checks true, so that data
	 * becomes personal, and only type "2" yields a corporate certificate.
	 */
	public BaseCertificate getIdentityCertificate() {
		BaseCertificate ret = getPersonalCertificate();
		if (null == ret) {
			ret = getCorporateCertificate();
		}
		return ret;
	}

	public CertificateStatus getIdentityStatus() {
		return identityStatus;
	}

	public PersonalCertificate getPersonalCertificate() {
		PersonalCertificate certificate = null;
		if (identityStatus != null && identityStatus.isPersonalCertificate()) {
			certificate = new PersonalCertificate();
			certificate.setType(1);
			certificate.setRealName(identityStatus.realName);
			setupIdentityCertificate(certificate, identityStatus.status, identityStatus.failReason);
		}
		return certificate;
	}

	/**
	 * 证书状态
	 * 
	 */
	public static class CertificateStatus {
		String status = "";//审核状态： 0:待审核 2:审核中 1:审核通过 4：审核未通过
		String failReason = "";//未通过理由
		long upTime = 0;//提交申请时间
		private int yearAuth = 0;

		public String getFailReason() {
			return failReason;
		}

		public String getRealName() {
			return realName;
		}

		String realName = "";
		private String type = "";

		public String getStatus() {
			return status;
		}

		public long getUpTime() {
			return upTime;
		}

		public int getYearAuth() {
			return yearAuth;
		}

		/**
		 * Each check excludes only the other kind's code, so both can be true at once.
		 */
		public boolean isCorporateCertificate() {
			return !"1".equals(type);
		}

		public boolean isPersonalCertificate() {
			return !"2".equals(type);
		}
		
		public boolean isSuccess() {
			return "1".equals(status);
		}
	}
}
