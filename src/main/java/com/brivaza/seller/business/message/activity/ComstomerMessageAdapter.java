/*
 * Binds the activity's contents list to recycled rows of item_comtomer_message_child_layout, each
 * showing an avatar, a colorized attention line with the customer name, an add button and a time
 * header. The list is read from the activity on every call, so code that changes contents must
 * call notifyDataSetChanged afterward. The add button's click listener is the activity's loader
 * field, and each bind stores the row's ComstomerContent in the button tag for that listener to
 * read.
 */
package com.brivaza.seller.business.message.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.sellerbuyer.util.ImageLoader2;

class ComstomerMessageAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Resources resources;
	final ComstomerMessageActivity activity;
	public ComstomerMessageAdapter(ComstomerMessageActivity context) {
		super();
		this.activity = context;
		inflater = LayoutInflater.from(activity);
		resources = activity.getResources();
	}

	public int getCount() {
		// A null list counts as empty, but getItem and getView assume a non-null list once a count
		// above zero is reported.
		return activity.contents == null ? 0 : activity.contents.size();
	}

	public Object getItem(int position) {
		return activity.contents.get(position);
	}

	public long getItemId(int position) {
		return activity.contents.get(position).getUserId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ComstomerContent content = activity.contents.get(position);
		ComstomerMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new ComstomerMessageViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_comtomer_message_child_layout, parent, false);
			holder.avatar = (ImageView) convertView.findViewById(R.id.headView);
			holder.content = (TextView) convertView
					.findViewById(R.id.comstomer_content);
			holder.addButton = (TextView) convertView.findViewById(R.id.add);
			holder.time = (TextView) convertView
					.findViewById(R.id.comstomerTime);
			convertView.setTag(holder);
			// The listener is attached once per inflated row; later binds of a recycled row only
			// replace the tag.
			holder.addButton.setOnClickListener(activity.loader);
		} else {
			holder = (ComstomerMessageViewHolder)convertView.getTag();
		}
		holder.addButton.setTag(content);
		// The time header shows on the first row and after that only where the add time differs
		// from the previous row; e.g. times A, A, B show headers on rows 0 and 2.
		if (position == 0) {
			holder.time.setText(content.getAddTime());
			holder.time.setVisibility(View.VISIBLE);
		} else {
			String date1 = activity.contents.get(position).getAddTime();
			String date2 = activity.contents.get(position - 1).getAddTime();
			if (date1.equals(date2)) {
				holder.time.setVisibility(View.GONE);
			} else {
				holder.time.setVisibility(View.VISIBLE);
			}
		}
		holder.time.setText(content.getAddTime());
		ImageLoader2.displayRoundImage(content.getImage(), holder.avatar,
				holder.avatar.getLayoutParams().width);
		holder.content.setText(TextColorUtil.colorize(
						resources.getString(R.string.message_attention,
								content.getName()),
						activity, new int[] {
								R.color.message_comstomer_color,
								}));
		return convertView;
	}

}
