/*
 * Caches the views of one CustomerAdapter2 row, plus the position last bound to it, so recycled
 * rows skip view lookups and click handlers can map a row back to its customer.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomerHolder {

	public CheckBox checkBox = null;

	ImageView avatar = null;

	TextView nameText = null;

	TextView addressText = null;

	ImageView levelIcon = null;

	TextView sortLabel = null; // 首字母排序TextView

	LinearLayout sortLabelLayout = null;
	
	View topLine;

	View line;

	View bottomLine;

    LinearLayout transactionLayout;


    TextView transactionNum;

    TextView transactionMoney;

    ImageView creditIcon;

    int position;
}
