/*
 * Feeds a tag flow layout with one inflated text view per customer tag, showing the tag's name and
 * selected state; the list is held by reference, so changes made to it show on the next refresh.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagAdapter;
import com.brivaza.seller.model.customermanager.Customer.UserTag;

import java.util.List;

class AllTagAdapter extends TagAdapter {

	final SelectTagActivity activity;
	private List<UserTag> tags = null;

	/**
	 * The raw List is stored unchecked; its elements must be UserTag or reading them in getView
	 * throws.
	 */
	public AllTagAdapter(final SelectTagActivity activity,final List tags) {
		this.activity=activity;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public View getView(int position) {

		// A new view is inflated on every call, with no reuse.
		TextView view = (TextView) View.inflate(activity,
				R.layout.item_shop_info_style_tag, null);
		UserTag tag = tags.get(position);
		if (tag != null) {
			// Selected state comes from the tag itself, so the tag must be updated before
			// notifyDataChanged for this to show.
			view.setSelected(tag.isSelected());
			view.setText(tag.getTagName());
		}
		return view;
	}

}
