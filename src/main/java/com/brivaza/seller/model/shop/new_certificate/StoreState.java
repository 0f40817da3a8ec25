/*
 * Holds a store's state as four strings: a result, an is_promise flag, the store name and the
 * logo, with no logic beyond getters and setters.
 */
package com.brivaza.seller.model.shop.new_certificate;

public class StoreState {

	/**
	 * 是否被担保
	 */
	private String is_promise;

	/**
	 * 结果
	 */
	private String result;

	/**
	 * 商店图标
	 */
	private String store_logo;

	/**
	 * 商店名称
	 */

	private String store_name;

	public StoreState() {
	}

	/**
	 * Argument order is result, is_promise, store_name, store_logo, which differs from the field
	 * order. All four are strings, so swapped arguments still compile.
	 */
	public StoreState(String result, String is_promise, String store_name,
	        String store_logo) {
	    this.result = result;
	    this.is_promise = is_promise;
	    this.store_name = store_name;
	    this.store_logo = store_logo;
	}

	public String getIs_promise() {
	    return is_promise;
	}

	public String getResult() {
	    return result;
	}

	public String getStore_logo() {
	    return store_logo;
	}

	public String getStore_name() {
	    return store_name;
	}

	public void setIs_promise(String is_promise) {
	    this.is_promise = is_promise;
	}

	public void setResult(String result) {
	    this.result = result;
	}

	public void setStore_logo(String store_logo) {
	    this.store_logo = store_logo;
	}

	public void setStore_name(String store_name) {
	    this.store_name = store_name;
	}

}
