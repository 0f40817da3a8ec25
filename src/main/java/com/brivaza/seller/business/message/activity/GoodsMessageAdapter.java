/*
 * Binds the activity's goodsMessages list to rows that each show a date header, title, inform
 * text, time, read marker and a stack of GoodsMessageItemView children, one per goods info. Rows
 * are recycled through GoodsMessageViewHolder. The activity itself listens for clicks on each
 * row's more button, and the button carries the row's GoodsMessage in its tag. Children are
 * rebuilt on every bind, so the message's getInfoSize decides how many are shown.
 */
package com.brivaza.seller.business.message.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.business.message.goods.GoodsMessageItemView;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.seller.model.message.GoodsMessage.GoodsInfo;

import java.util.ArrayList;

class GoodsMessageAdapter extends BaseAdapter {

	final GoodsMessageActivity activity;

	GoodsMessageAdapter(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return activity.goodsMessages == null ? 0 : activity.goodsMessages
				.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return activity.goodsMessages.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsMessage content = activity.goodsMessages.get(position);
		GoodsMessageViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new GoodsMessageViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_goods_message_layout, parent, false);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.goods_message_date);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.goods_message_hint);
			viewHolder.informView = (TextView) convertView
					.findViewById(R.id.goods_message_inform);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.goods_message_time);
			viewHolder.moreButton = (TextView) convertView
					.findViewById(R.id.goods_more_button);
			viewHolder.readView = (TextView) convertView
					.findViewById(R.id.goods_message_readView);
			viewHolder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.goods_message_contentLayout);
			viewHolder.moreButtonLayout = (LinearLayout) convertView
					.findViewById(R.id.goods_more_btn_layout);
			// Set once per inflated row because the listener never changes; only the button tag is
			// refreshed on each bind.
			viewHolder.moreButton.setOnClickListener(activity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsMessageViewHolder)convertView.getTag();
		}
		viewHolder.timeView.setText(content.getHourAndMin());		
		viewHolder.titleView.setText(content.getTitle());
		viewHolder.informView.setText(content.getInform());
		viewHolder.moreButton.setTag(content);
		// Clearing first is required because a recycled row still holds the previous message's
		// item views, which would otherwise stack up with the new ones.
		viewHolder.contentLayout.removeAllViews();
		ArrayList<GoodsInfo> goodsInfos = content.getGoodsInfos();
		// Both branches add getInfoSize items. They differ only in the more button, which shows
		// only when isShowMoreBtn is true and isShowAll is false.
		if(content.isShowMoreBtn()){
			int size = content.getInfoSize();
			for (int i = 0; i < size; i++) {
				viewHolder.contentLayout.addView(new GoodsMessageItemView(activity,
						goodsInfos.get(i)));
			}
			if (content.isShowAll()) {
				viewHolder.moreButtonLayout.setVisibility(View.GONE);
			} else {
				viewHolder.moreButtonLayout.setVisibility(View.VISIBLE);
			}
		}else{
			int size = content.getInfoSize();
			for (int i = 0; i < size; i++) {
				viewHolder.contentLayout.addView(new GoodsMessageItemView(activity,
						goodsInfos.get(i)));
			}
			viewHolder.moreButtonLayout.setVisibility(View.GONE);
		}
		
		viewHolder.dateView.setText(content.getDate());
		// The date header follows the same rule as the other lists: it shows on row 0 and wherever
		// the date differs from the row above.
		if (position == 0) {
			viewHolder.dateView.setVisibility(View.VISIBLE);
		} else {
			String date1 = content.getDate();
			String date2 = activity.goodsMessages.get(position - 1).getDate();
			if (date1.equals(date2)) {
				viewHolder.dateView.setVisibility(View.GONE);
			} else {
				viewHolder.dateView.setVisibility(View.VISIBLE);
			}
		}
		// Status 20 hides the read marker and 10 shows it; any other value leaves the visibility
		// from the recycled row unchanged.
		if (content.getStatus() == 20) {
			viewHolder.readView.setVisibility(View.GONE);
		} else if (content.getStatus() == 10) {
			viewHolder.readView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
