/*
 * Serializable group of NewCustomer entries under a title name and an int type, with plain getters
 * and setters.
 */
package com.brivaza.seller.model.lockfans;

import java.io.Serializable;
import java.util.List;

/**
 * 缩粉Bean类
 * 
 *
 */
public class SuoFenBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String titleName;
	/**
	 * No default list, so getData returns null until setData is called.
	 */
	private List<NewCustomer> data;
	private int type;
	public List<NewCustomer> getData() {
		return data;
	}
	public String getTitleName() {
		return titleName;
	}
	public int getType() {
		return type;
	}
	public void setData(List<NewCustomer> data) {
		this.data = data;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
	
	
	
	
}
