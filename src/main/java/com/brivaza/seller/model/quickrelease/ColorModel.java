/*
 * Serializable color option of a goods item: an id, a display name and a color value, all strings
 * stored as given.
 */
package com.brivaza.seller.model.quickrelease;

import java.io.Serializable;

/**
 * 商品颜色(id、名称、色值)
 */
public class ColorModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * Kept as text; any conversion to a usable color is left to the caller.
	 */
	private String color;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
