/*
 * Pairs the label text of one visibility option with whether it is selected; the flag starts false
 * as a field default.
 */
package com.brivaza.seller.model.goods;

public class ChooseVisibility {
	
	/**
	 * 选择可见性TextView的内容
	 */
	private String tvName;
	/**
	 * 
	 * 判断此对象是否被选中
	 */
	private boolean isSelect;
	public String getTvName() {
		return tvName;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setTvName(String tvName) {
		this.tvName = tvName;
	}
	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
	

}
