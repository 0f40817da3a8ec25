/*
 * Plain holder for one location entry: its slid, a display name and a parent id, read and written
 * through getters and setters with no other logic.
 */
package com.brivaza.seller.model.shop.new_certificate;

public class ChooseGoodMarket {

	private String slid;
	private String locationName;
	private String parentId;

	public String getLocationName() {
	    return locationName;
	}

	public String getParentId() {
	    return parentId;
	}

	public String getSlid() {
	    return slid;
	}

	public void setLocationName(String locationName) {
	    this.locationName = locationName;
	}

	public void setParentId(String parentId) {
	    this.parentId = parentId;
	}

	public void setSlid(String slid) {
	    this.slid = slid;
	}
}
