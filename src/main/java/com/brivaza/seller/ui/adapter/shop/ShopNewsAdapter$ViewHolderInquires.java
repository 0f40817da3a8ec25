/*
 * Adds the footer, content text, and product image and name views for goods rows, which
 * ShopNewsAdapter inflates from item_shop_news_comment_goods. The footer gets the row's dynamic as
 * its tag, and a tap on it opens the goods editor.
 */
package com.brivaza.seller.ui.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

class ShopNewsAdapter$ViewHolderInquires extends ShopNewsAdapter$ViewHolder {
	
	/** 底部布局 */
	View footLayout;
	
	/** 内容 */
	TextView contentView;
	/** 商品图片 */
	ImageView linkImageView;
	/** 商品名 */
	TextView linkTextView;

	public ShopNewsAdapter$ViewHolderInquires(View view) {
		super(view);
		
		footLayout = view.findViewById(R.id.shop_news_item_foot_layout);
		
		contentView = (TextView) view.findViewById(R.id.shop_news_item_content_textview);
		
		linkImageView = (ImageView) view.findViewById(R.id.shop_news_item_link_imageview);
		linkTextView = (TextView) view.findViewById(R.id.shop_news_item_link_textview);
		
	}
	
}
