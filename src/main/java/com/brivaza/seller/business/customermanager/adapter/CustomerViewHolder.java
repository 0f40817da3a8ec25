/*
 * Caches one customer row's views so CustomerAdapter can rebind a recycled row without new
 * lookups. position is rewritten on each bind and read back in the click handler to find the
 * customer.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CustomerViewHolder {
	
	int position;

	public CheckBox checkBox = null;
	
	ImageView portrait = null;
	TextView nameView = null;
	TextView addressView = null;
	
	ImageView levelIcon = null;
	TextView labelView = null;
	LinearLayout labelLayout = null;

	LinearLayout transactionLayout =null;
	TextView transactionNum = null;
	TextView transactionMoney = null;
	ImageView userIcon = null;
	
	View bottomLine;
	
	View line;
	View transactionOffset;//交易的分隔线
	
}
