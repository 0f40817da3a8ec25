/*
 * Carries a weight value and an is_weight marker, both kept as strings; neither is parsed or
 * checked here.
 */
package com.brivaza.seller.model.goods;

public class CateMaxWeight {

	/**
	 * 重量
	 */
	private String weight;
	private String is_weight;
	public String getWeight() {
		return weight;
	}
	
	public String getIs_weight() {
		return is_weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setIs_weight(String is_weight) {
		this.is_weight = is_weight;
	}
	
	
}
