/*
 * Supplies views for the strip of selected tags. Each item is inflated from item_selected_usertag,
 * labelled with the tag name and given a delete icon whose listener asks the activity to remove
 * the tag at that position. The adapter reads the list it was given, so changes to that list show
 * after notifyDataChanged.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagAdapter;
import com.brivaza.seller.model.customermanager.Customer.UserTag;

import java.util.List;

class SelectedTagAdapter extends TagAdapter {

	final SelectTagActivity activity;
	private List<UserTag> tags = null;

	private LayoutInflater inflater = null;

	public SelectedTagAdapter(final SelectTagActivity activity,final List tags) {
		this.activity=activity;
		this.tags = tags;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public View getView(int position) {

		// A new view is inflated on every call, and with a null parent the layout params of the
		// item's root are not applied.
		View view = inflater.inflate(R.layout.item_selected_usertag, null);
		TextView tagName = (TextView) view.findViewById(R.id.selected_usertag_name);
		ImageView tagDel = (ImageView) view.findViewById(R.id.selected_usertag_del_img);
		// The position is fixed when the view is built, so views must be rebuilt after a removal
		// or the index points at the wrong tag.
		tagDel.setOnClickListener(new SelectedTagDeleteListener(this, position));
		UserTag tag = tags.get(position);
		// A null entry keeps the layout's default text.
		if (tag != null) {
			tagName.setText(tag.getTagName());
		}
		return view;
	}

}
