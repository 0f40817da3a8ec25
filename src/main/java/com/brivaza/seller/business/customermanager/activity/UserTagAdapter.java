/*
 * List adapter that shows user tag strings for SearchOrAddUserTagActivity. It inflates
 * item_add_usertag rows and puts each tag into the row's text view.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.adapter.TextArrayAdapter;

import java.util.List;

class UserTagAdapter extends TextArrayAdapter {
	
	final SearchOrAddUserTagActivity activity;
	private LayoutInflater inflater = null;
	
	public UserTagAdapter(SearchOrAddUserTagActivity activity, Context context, int resource,
			List objects) {
		super(context, resource, objects);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Items are cast to String, so the backing list must hold only strings.
	 */
	public String getTagAt(int position) {
		return (String) super.getItem(position);
	}

	@Override
	public Object getItem(int position) {
		return getTagAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are; no holder is kept, so the text view is looked up
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_add_usertag, null);
		} 
		final TextView typeNumberView = (TextView) convertView
				.findViewById(R.id.view_user_tag);
		String tag = getTagAt(position);
		// A null tag leaves a recycled row showing its previous text.
		if (tag != null) {
			typeNumberView.setText(tag);
		}
		return convertView;
	}

}
