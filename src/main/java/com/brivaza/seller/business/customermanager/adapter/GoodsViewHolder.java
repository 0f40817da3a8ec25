/*
 * Caches one goods row's views plus the list position it was last bound to; GoodsAdapter.onClick
 * reads that position to find the clicked item.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品的ViewHolder
 *
 */
public class GoodsViewHolder {

	/**
	 * Rewritten on every bind, not just at inflation.
	 */
	int position;
	/**
	 * 添加商品的按钮
	 */
	public ImageView addGoodsButton = null;
	/**
	 * 删除的按钮
	 */
	ImageView deleteButton = null;
	/**
	 * 选中的checkbox
	 */
	public CheckBox selectBox = null;
	/**
	 * 商品编号
	 */
	TextView goodsNumber = null;
	/**
	 * 商品图片
	 */
	ImageView goodsImage = null;
	/**
	 * 商品名称
	 */
	TextView goodsName = null;
	/**
	 * 商品价格
	 */
	TextView goodsPrice = null;
	/**
	 * 显示商品数量
	 */
	public TextView goodsStore = null;
}
