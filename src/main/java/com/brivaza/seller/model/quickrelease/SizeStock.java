/*
 * Serializable size entry of a goods item: an int id, the size name, its spec id and its stock.
 */
package com.brivaza.seller.model.quickrelease;

import java.io.Serializable;

/**
 * 商品尺码及其库存
 */
public class SizeStock implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String specId;
	/**
	 * Stock is a string, so it must be parsed before any arithmetic, and a blank or non-numeric
	 * value handled there.
	 */
	private String stock;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecId() {
		return specId;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

}
