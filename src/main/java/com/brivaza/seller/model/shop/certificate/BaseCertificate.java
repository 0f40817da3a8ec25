/*
 * Holds the verification state that every certificate kind shares: a numeric status code, an
 * optional fixed label, a failure reason, and apply and cooldown times kept in seconds. Subclasses
 * supply the display name and the Intent to open. CertificateData calls the status setters here
 * when it turns server codes into state. Each status setter clears statusName, so getStatusName
 * builds a colored label from the new code. The class is Serializable so that a whole certificate
 * can travel as an Intent extra.
 */
package com.brivaza.seller.model.shop.certificate;

import android.content.Context;
import android.content.Intent;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseCertificate implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int STATUS_NONE = 0; // 未认证
	public static final int STATUS_PENDING = 1; // 资料不全，待补充
	public static final int STATUS_AUDITING = 2; // 审核中
	public static final int STATUS_SUCCESS = 3; // 认证成功
	public static final int STATUS_FAIL = 4; // 认证失败
	public static final int STATUS_COOLDOWN = 8; // 提交申请后的冷却期间，不允许更改
	public static final int STATUS_DISALLOW = 10; // 不可认证
	
	@Expose(deserialize = true, serialize = false)
	private String status = "";
	@Expose(deserialize = false, serialize = true)
	protected int status1 = STATUS_NONE; // 最终状态
	
	/**
	 * When this is non-null, getStatusName returns it unchanged. Every status setter resets it to
	 * null.
	 */
	protected CharSequence statusName = null;
	@SerializedName("failReason")
	protected String statusDesc = "";
	protected long applyTime = 0;
	/**
	 * isLongTime treats only the value 1 as long-term, so 0 or 2 both read as false.
	 */
	private int longTime = 0; // 是否是长期
	/**
	 * Seconds since the epoch, like applyTime. CertificateData stores the end of the cooldown
	 * here, and the date getter multiplies by 1000 before formatting.
	 */
	protected long cooldownTime = 0; // 冷却时间，申请提交之后开始计时
	
	/**
	 * Type 2 gives a corporate certificate, and any other number, such as 0 or 1, gives a personal
	 * one.
	 */
	public static BaseCertificate newIdentityCertificate(int type) {
		if (2 == type) {
			return new CorporateCertificate();
		} else {
			return new PersonalCertificate();
		}
	}

	/**
	 * Only the exact text "2" matches, so null, "02" or any other string gives a personal
	 * certificate.
	 */
	public static BaseCertificate newIdentityCertificate(String type) {
		if ("2".equals(type)) {
			return new CorporateCertificate();
		} else {
			return new PersonalCertificate();
		}
	}

	/**
	 * copy除了参数以外的信息
	 * 
	 * @param certificateApply
	 */
	public void copyStatus(BaseCertificate certificateApply) {
		// Copies only the status fields and leaves applyTime and longTime untouched. A null
		// argument throws NullPointerException on this first read.
		this.status1 = certificateApply.status1;
		this.statusDesc = certificateApply.statusDesc;
		this.statusName = certificateApply.statusName;
		this.cooldownTime = certificateApply.cooldownTime;
	}

	public long getApplyTime() {
		return applyTime;
	}

	public String getApplyTimeString() {
		// applyTime is in seconds and is scaled to milliseconds before formatting, so 86400
		// becomes 86,400,000 ms, one day after the epoch.
		return DateFormatUtil.format(applyTime * 1000, "yyyy-MM-dd");
	}

	public String getCooldownDateString() {
		return DateFormatUtil.format(cooldownTime * 1000, "yyyy-MM-dd");
	}

	public long getCooldownTime() {
		return cooldownTime;
	}

	abstract public Intent getIntent(Context context);

	public int getLongTime() {
		return longTime;
	}

	abstract public String getName(Context context);

	public int getStatus() {
		return status1;
	}

	public String getStatusDesc() {
		// A null description, for example one passed to setStatusDesc(null), comes back as an
		// empty string.
		return statusDesc == null ? "" : statusDesc;
	}

	public CharSequence getStatusName(Context context) {
		return getStatusName(context, false);
	}

	public CharSequence getStatusName(Context context, boolean longText) {
		if (statusName != null) {
			return statusName;
		}
		// The default branch covers STATUS_NONE and any unknown code. Unlike the other branches,
		// it returns the text without passing it through TextColorUtil.colorText.
		CharSequence ret = "";
		// longText picks the longer of the two labels. Each known code other than STATUS_NONE is
		// colored from app resources, which is why a Context is needed.
		switch (status1) {
		default:
			ret = longText ? "未申请认证" : "未认证";
			break;
		case STATUS_PENDING:
			ret = TextColorUtil.colorText(longText ? "资料不完整" : "待补充",
					context.getResources().getColor(R.color.brivaza_red));
			break;
		case STATUS_AUDITING:
			ret = TextColorUtil.colorText(longText ? "等待审核中" : "审核中",
					context.getResources().getColor(R.color.main_color));
			break;
		case STATUS_SUCCESS:
			ret = TextColorUtil.colorText(longText ? "已通过审核" : "已认证",
					context.getResources().getColor(R.color.finance_income));
			break;
		case STATUS_FAIL:
			ret = TextColorUtil.colorText(longText ? "未通过审核" : "未通过",
					context.getResources().getColor(R.color.brivaza_red));
			break;
		case STATUS_COOLDOWN:
			ret = TextColorUtil.colorText(longText ? "已撤销、等待中" : "等待中",
					context.getResources().getColor(R.color.main_color));
			break;
		case STATUS_DISALLOW:
			ret = TextColorUtil.colorText(longText ? "暂不能认证" : "不可认证",
					context.getResources().getColor(R.color.brivaza_red));
			break;
		}
		return ret;
	}

	public boolean isLongTime() {
		return 1 == longTime;
	}

	public boolean isStatusAuditing() {
		return STATUS_AUDITING == status1;
	}

	public boolean isStatusCooldown() {
		return STATUS_COOLDOWN == status1;
	}

	public boolean isStatusDisallow() {
		return STATUS_DISALLOW == status1;
	}
	
	public boolean isStatusFail() {
		return STATUS_FAIL == status1;
	}

	public boolean isStatusNone() {
		return STATUS_NONE == status1;
	}

	public boolean isStatusPending() {
		return STATUS_PENDING == status1;
	}

	public boolean isStatusSuccess() {
		return STATUS_SUCCESS == status1;
	}

	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	public void setCooldownTime(long cooldownTime) {
		this.cooldownTime = cooldownTime;
	}

	public void setStatusAuditing() {
		status1 = STATUS_AUDITING;
		statusName = null;
	}

	public void setStatusCooldown() {
		status1 = STATUS_COOLDOWN;
		statusName = null;
	}
	
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setStatusDisallow() {
		status1 = STATUS_DISALLOW;
		statusName = null;
	}
	
	public void setStatusFail() {
		this.status1 = STATUS_FAIL;
		statusName = null;
	}

	@Deprecated
	public void setStatusName(CharSequence statusName) {
		// Rejects a label that is not Serializable, because that field would make serializing the
		// whole certificate fail, for example when it is put into an Intent. Null is accepted and
		// brings back the label built from the code.
		if (statusName != null && !(statusName instanceof Serializable)) {
			throw new RuntimeException("java.io.NotSerializableException: "
					+ statusName.getClass().getName());
		}
		this.statusName = statusName;
	}

	public void setStatusNone() {
		this.status1 = STATUS_NONE;
		statusName = null;
	}

	public void setStatusPending() {
		this.status1 = STATUS_PENDING;
		statusName = null;
	}

	public void setStatusSuccess() {
		status1 = STATUS_SUCCESS;
		statusName = null;
	}
}
