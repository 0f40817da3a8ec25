/*
 * Callbacks fired by ImageGridAdapter cells: one for the add cell, one for a tapped image's path.
 */
package com.brivaza.seller.business.returns.adapter;

public interface OnImageActionListener {
	/**
	 * 添加点击事件
	 */
	void onAddClick();
	
	/**
	 * 图片点击事件
	 */
	void onImageClick(String path);
}
