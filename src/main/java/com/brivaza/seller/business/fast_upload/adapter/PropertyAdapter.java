/*
 * Builds one StyleChooseView per goods property and binds its name, its values and its current
 * selection, so each row lets the user pick values for one key.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.business.fast_upload.view.StyleChooseView;
import com.brivaza.seller.model.goods.PropKeyValInfo;
import com.brivaza.seller.model.shop.ViewHolder;

import java.util.List;

public class PropertyAdapter extends BaseListAdapter<PropKeyValInfo> {

	private ViewHolder holder;

	public PropertyAdapter(List<PropKeyValInfo> items, Context context) {
		super(items, context);
	}

	@Override
	public View createView(int position, int type, Context context, ViewGroup parent) {
		StyleChooseView itemView = new StyleChooseView(getContext());
		holder = new ViewHolder(itemView, getContext());
		return holder.getmParentView();
	}

	@Override
	public View bindView(int position, int type, View convertView, PropKeyValInfo data) {
		StyleChooseView styleChooseView = (StyleChooseView) convertView;
		
		styleChooseView.setStyleName(data.getKey_value());
		styleChooseView.setStyleValues(data.getProp_vals(), data.getSelectedList());
		// Multi-select is on when key_rel_style is present and not "0": "1" gives multi-select,
		// while "0", "" or null give single-select.
		boolean isMultiSelect = !"0".equals(data.getKey_rel_style()) && !TextUtils.isEmpty(data.getKey_rel_style());
		styleChooseView.setIsMultiSelect(isMultiSelect);
		return convertView;
	}

}
