/*
 * Binds the activity's messages list to transaction message rows showing a date header, title,
 * status label, time, colorized content and a goods block with image, name and price. Each bind
 * writes the current row's message into the activity's transactionMessage field and reads every
 * value back from there, so that field holds the last row bound. Each newly created holder is also
 * stored in the activity's footerAdapter field, replacing the previous one.
 */
package com.brivaza.seller.business.message.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.util.ImageLoader2;

class TransactionMessageAdapter extends BaseAdapter {

	final TransactionMessageAcivity activity;
	private LayoutInflater inflater;


	public TransactionMessageAdapter(TransactionMessageAcivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return activity.messages == null ? 0 : activity.messages.size();
	}

	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	/**
	 * Item ids are positions, so an item's id changes when items are inserted before it.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		activity.transactionMessage = activity.messages.get(position);
		TransactionMessageViewHolder h = null;
		if (convertView == null) {
			h = new TransactionMessageViewHolder(activity);
			activity.footerAdapter = h;

			convertView = inflater.inflate(
					R.layout.item_tranacstion_message_child_layout, parent,
					false);
			h.dateView = (TextView) convertView.findViewById(R.id.time);
			h.titleView = (TextView) convertView
					.findViewById(R.id.buyer_saleRemind_consignment);
			h.statusView = (TextView) convertView
					.findViewById(R.id.reveive_message_status);
			h.timeView = (TextView) convertView
					.findViewById(R.id.reveive_message_time);
			h.contentView = (TextView) convertView
					.findViewById(R.id.reveive_message_content);
			h.goodsImage = (ImageView) convertView
					.findViewById(R.id.revice_buyer_goods_image);
			h.goodsNameView = (TextView) convertView.findViewById(R.id.revice_buyer_goods);
			h.goodsPriceView = (TextView) convertView.findViewById(R.id.revice_buyer_price);
			h.goodsDetailLayout = (RelativeLayout) convertView
					.findViewById(R.id.reveive_message_goods_detil);
			convertView.setTag(h);
		} else {
			h = (TransactionMessageViewHolder) convertView.getTag();
		}
		h.dateView.setText(activity.transactionMessage.getCreated());
		h.contentView.setText(TextColorUtil.colorize(activity.transactionMessage.getContent(),
				new String[] { "#2DA4E4" }));
		// The third argument is 5 dp converted to pixels for the screen density.
		ImageLoader2.displayRoundImage(activity.transactionMessage.getImage(), h.goodsImage, DensityUtil2.dip2px(activity, 5.0F));
		activity.transactionMessage.getStatus();
		// The label text comes from getStatus, while getStatusInt below decides its visibility.
		h.statusView.setText(activity.transactionMessage.getStatus());
		h.goodsNameView.setText(activity.transactionMessage.getBuyerGoods());
		h.goodsPriceView.setText(activity.transactionMessage.getGoodsPrice());
		h.timeView.setText(activity.transactionMessage.getHourAndMin());
		h.titleView.setText(activity.transactionMessage.getTitle());
		// Status 20 hides the label and 10 shows it on the red background; other values keep the
		// recycled row's visibility.
		if (activity.transactionMessage.getStatusInt() == 20) {
			h.statusView.setVisibility(View.GONE);
		} else if (activity.transactionMessage.getStatusInt() == 10) {
			h.statusView.setVisibility(View.VISIBLE);
			h.statusView.setBackgroundResource(R.drawable.shape_bg_message_states_red);
		}
		// isHidden controls only the goods detail block, not the rest of the row.
		if (activity.transactionMessage.isHidden()) {
			h.goodsDetailLayout.setVisibility(View.GONE);
		} else {
			h.goodsDetailLayout.setVisibility(View.VISIBLE);
		}
		// The date header uses getCreated: it shows on row 0 and wherever getCreated differs from
		// the previous row.
		if (position == 0) {
			h.dateView.setVisibility(View.VISIBLE);
		} else {
			String date1 = activity.messages.get(position).getCreated();
			String date2 = activity.messages.get(position - 1).getCreated();
			if (date1.equals(date2)) {
				h.dateView.setVisibility(View.GONE);
			} else {
				h.dateView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

}
