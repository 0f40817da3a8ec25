/*
 * Caches the views that every shop news row shares: the date header, time, portrait, username and
 * city. ShopNewsAdapter builds holders by reflection through the single View constructor and
 * stores them as the row's tag. getView fills all seven fields for every view type, so each row
 * layout must contain all seven ids.
 */
package com.brivaza.seller.ui.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.app.NonProguard;
import com.brivaza.seller.R;

class ShopNewsAdapter$ViewHolder implements NonProguard {
	
	/** 头部布局 */
	View headLayout;
	
	/** 分组日期(年份或今天、昨天) */
	TextView dateView;
	/** 月-日 */
	TextView dayView;
	/** 时间 */
	TextView timeView;
	
	/** 头像 */
	ImageView portraitView;
	/** 昵称 */
	TextView usernameView;
	/** 地区 */
	TextView cityView;
	
	public ShopNewsAdapter$ViewHolder(View view) {
		headLayout = view.findViewById(R.id.shop_news_item_head_layout);
		dateView = (TextView) view.findViewById(R.id.shop_news_item_time_textview);
		dayView = (TextView) view.findViewById(R.id.shop_news_item_day_textview);
		timeView = (TextView) view.findViewById(R.id.shop_news_item_time);
		portraitView = (ImageView) view.findViewById(R.id.shop_news_item_portrait_imageview);
		usernameView = (TextView) view.findViewById(R.id.shop_news_item_username_textview);
		cityView = (TextView) view.findViewById(R.id.shop_news_item_city_textview);
	}
	
}
