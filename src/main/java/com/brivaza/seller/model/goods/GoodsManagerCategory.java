/*
 * Serializable id and name pair for a goods category used to filter goods in management; both
 * values are strings, held as given with no checks.
 */
package com.brivaza.seller.model.goods;

import java.io.Serializable;

/**
 * 商品管理中的商品分类(筛选用)
 */
public class GoodsManagerCategory implements Serializable {

	private String cate_id;
	private String cate_name;

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

}
