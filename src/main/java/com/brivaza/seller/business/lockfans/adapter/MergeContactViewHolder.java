/*
 * Holds the views of one merge row plus its position; a fresh one is created and set as the tag
 * for each row.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brivaza.seller.business.lockfans.view.ContactItemLayout;

class MergeContactViewHolder {
	public CheckBox checkBox = null;
	public View verticalLine = null;
	public int position;
	public ContactItemLayout contactLayout = null;
	public View bottomLine;
	public LinearLayout dividerLayout;
}
