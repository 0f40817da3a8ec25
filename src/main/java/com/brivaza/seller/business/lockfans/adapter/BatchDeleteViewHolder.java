/*
 * Caches the views of one batch-delete row so getView can skip findViewById when a row is
 * recycled.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class BatchDeleteViewHolder {
	View topLine;
	View bottomLine;
	View middleLine;
	public CheckBox checkBox = null;
	public TextView nameView = null;
	public TextView mobileView = null;
	TextView labelView = null;
	LinearLayout labelLayout = null;
}
