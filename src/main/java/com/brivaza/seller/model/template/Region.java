/*
 * Serializable shipping-template region with a name, a region name, its provinces and a selection
 * flag. Only provinces and selected have setters, so name and regionName are filled by means
 * outside these methods.
 */
package com.brivaza.seller.model.template;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 运费模板的配送地区：地区名和所含省份
 */
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String regionName;
	/**
	 * getProvinces returns this list itself, so changes made through it change the region.
	 */
	private ArrayList<Province> provinces;
	private boolean selected;

	public String getName() {
		return name;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public ArrayList<Province> getProvinces() {
		return provinces;
	}

	public void setProvinces(ArrayList<Province> provinces) {
		this.provinces = provinces;
	}

	public boolean isSelected() {
		return selected;
	}
}
