/*
 * Adds only the content text for store rows; getView fills it from the dynamic's content and sets
 * no footer listener.
 */
package com.brivaza.seller.ui.adapter.shop;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

class ShopNewsAdapter$ViewHolderStore extends ShopNewsAdapter$ViewHolder {
	
	/** 内容 */
	TextView contentView;
	
	public ShopNewsAdapter$ViewHolderStore(View view) {
		super(view);
		
		contentView = (TextView) view.findViewById(R.id.shop_news_item_content_textview);
		
	}
	
}
