/*
 * Row view cache for OnlineCustomerAdapter, stored as the row tag so recycled rows skip the view
 * lookups.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder2 {
	
	public CheckBox checkBox = null;
	ImageView avatarView = null;
	TextView nameView = null;
	TextView addressView = null;
	ImageView levelView = null;
	TextView transactionNumView = null;
	TextView transactionMoneyView = null;
	ImageView creditIconView = null;
	/**
	 * Set to the row's current list position on every getView call.
	 */
	int position;

	private TextView extraText = null;
	private LinearLayout extraLayout = null;
}
