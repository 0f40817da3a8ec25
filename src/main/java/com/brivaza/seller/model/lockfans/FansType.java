/*
 * Serializable state for one group entry in a list: an int id, a name and three flags. isChecked
 * and isSelected both start true and are flipped by separate methods, checkToggle for isChecked
 * and toggle for isSelected. show starts false and changes only through its setter.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;

/**
 * 各分组列表信息
 *
 */
public class FansType implements Serializable {

	private static final long serialVersionUID = 1L;
	private int titleId;
	private String titleName;
	/**
	 * 是否选中上传
	 */
	private boolean isChecked = true;
	/**
	 * 是否显示在列表中
	 */
	private boolean isSelected = true;
	
	private boolean show;
	
	public void checkToggle()
	{
		isChecked = !isChecked;
	}

	public int getTitleId() {
		return titleId;
	}

	public String getTitleName() {
		return titleName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isSelected() {
		return isSelected;
	}
	
	public boolean isShow() {
		return show;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setTitleId(int titleId) {
		this.titleId = titleId;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	@Override
	public String toString() {
		// Prints only titleId, titleName and isSelected; isChecked and show are left out.
		return "FansType [titleId=" + titleId + ", titleName=" + titleName + "isSelected="+isSelected+"]";
	}

	public void toggle()
	{
		isSelected = !isSelected;
	}
}
