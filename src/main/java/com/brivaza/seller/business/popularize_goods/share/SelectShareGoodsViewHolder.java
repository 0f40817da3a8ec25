/*
 * Keeps the checkbox, image, name, price and goods-number views of one SelectShareGoodsAdapter
 * row, plus the row's position, so a recycled row needs no fresh lookups.
 */
package com.brivaza.seller.business.popularize_goods.share;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class SelectShareGoodsViewHolder {
	
	/**
	 * 选择框
	 */
	public CheckBox checkBox = null;
	/**
	 * 图片
	 */
	public ImageView imageView = null;
	/**
	 * 名称
	 */
	public TextView nameView = null;
	/**
	 * 价格
	 */
	public TextView priceView = null;
	/**
	 * 货号
	 */
	public TextView numberView = null;
		
	/**
	 * 位置
	 */
	public int position;
		
}
