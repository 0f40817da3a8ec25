/*
 * Holds the name, radio button and container of an ordinary VisibilityAdapter row plus the owning
 * adapter; getView keeps it as the row's tag so recycled rows skip the view lookups.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

@SuppressWarnings("rawtypes")
class ItemViewHolder {

	// 文字
	TextView nameText;

	// 是否选中
	RadioButton checkBox;

	// 条目布局
	RelativeLayout container;
	final VisibilityAdapter adapter;

	public ItemViewHolder(VisibilityAdapter adapt, View view) {
		adapter = adapt;
		nameText = (TextView) view.findViewById(R.id.tv_visibility_text);
		checkBox = (RadioButton) view.findViewById(R.id.rb_customer_child);
		container = (RelativeLayout) view.findViewById(R.id.rly_selected);
	}
}
