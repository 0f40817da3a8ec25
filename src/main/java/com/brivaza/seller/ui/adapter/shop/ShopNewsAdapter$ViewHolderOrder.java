/*
 * Adds the footer, order text, and product image and name views for order rows. ShopNewsAdapter
 * tags the order view with the order id, which onClick parses back to an int, and tags the footer
 * with the dynamic.
 */
package com.brivaza.seller.ui.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

class ShopNewsAdapter$ViewHolderOrder extends ShopNewsAdapter$ViewHolder {
	
	/** 底部布局 */
	View footLayout;
	
	/** 订单 */
	TextView orderView;
	/** 商品图片 */
	ImageView linkImageView;
	/** 商品名 */
	TextView linkTextView;
	
	public ShopNewsAdapter$ViewHolderOrder(View view) {
		super(view);
		
		footLayout = view.findViewById(R.id.shop_news_item_foot_layout);
		
		orderView = (TextView) view.findViewById(R.id.shop_news_item_order_textview);
		
		linkImageView = (ImageView) view.findViewById(R.id.shop_news_item_link_imageview);
		linkTextView = (TextView) view.findViewById(R.id.shop_news_item_link_textview);
		
	}
	
}
