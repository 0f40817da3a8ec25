/*
 * Caches one grade row's views and position for GradeAdapter, which rewrites the position on every
 * bind and always hides openLayout.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分组的ViewHolder
 *
 */
public class GradeViewHolder {
	int position;
	/**
	 * 分组选择的CheckBox
	 */
	public CheckBox selectBox = null;
	/**
	 * 分组名称
	 */
	TextView shopName = null;
	/**
	 * 分组人数
	 */
	TextView peopleNum = null;
	/**
	 * 等级图标
	 */
	ImageView levelIcon = null;
	/**
	 * Filled with the same grade name as shopName.
	 */
	EditText tagName = null;
	LinearLayout openLayout = null;

}
