package com.brivaza.seller.business.fast_upload.adapter;

/**
 * 数量发生变化的回调
 * 
 */
public interface OnCountChangeListener {

	/**
	 * 当数量变化时会回调该函数
	 */
	void onCountChanged(int count);
}
