/*
 * Read-only serializable holder of a shipping category's name, type and use flag; with no setters,
 * the values are filled from outside these methods.
 */
package com.brivaza.seller.model.template;

import java.io.Serializable;

/**
 * 运费分类(运送方式)：名称、类型("1"/"2")、是否在使用("1"表示有使用)
 */
public class TransportData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;
	private String use;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUse() {
		return use;
	}

}
