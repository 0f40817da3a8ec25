/*
 * Holds an enterprise qualification review result: an int status and a failure reason string, both
 * settable.
 */
package com.brivaza.seller.model.login;

/**
 * 
 * @Description:企业资质审核状态（商家还未认证没有此字段）
 */
public class StoreEntityStatus {
	
	private String entityFailReason;
	
	/**
	 * An unset status reads as 0 and an unset reason as null.
	 */
	private int entityStatus;
	
	public String getEntityFailReason() {
		return entityFailReason;
	}
	public int getEntityStatus() {
		return entityStatus;
	}
	public void setEntityFailReason(String entityFailReason) {
		this.entityFailReason = entityFailReason;
	}
	public void setEntityStatus(int entityStatus) {
		this.entityStatus = entityStatus;
	}
	
	

}
