/*
 * Feeds a ListView of conversation summaries. Each row is inflated from one layout and gets a
 * FriendMessageViewHolder stored as the view's tag, and getView rebinds that holder to the item at
 * the position on every call. Subclasses can change the layout or the holder through the two
 * protected factory methods.
 */
package com.brivaza.sellerbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;

import java.util.ArrayList;

/**
 * 消息盒子（对话列表）的数据适配器
 * 
 */
public class FriendMessageAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	// 内容中表情图片的显示尺寸
	protected int avatarSize;
	protected ArrayList<FriendMessageItem> items = new ArrayList<FriendMessageItem>();

	public FriendMessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		avatarSize = DensityUtil2.dip2px(context, 20.0F);
	}

	protected View createItemView(ViewGroup parent) {
		return inflater.inflate(LayoutRes.message_box_item, parent, false);
	}

	protected FriendMessageViewHolder createViewHolder(View convertView) {
		return new FriendMessageViewHolder(convertView);
	}

	/**
	 * Only empties the list and does not notify observers, so the caller must call
	 * notifyDataSetChanged before the view changes.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Appends to the end; null or empty input is ignored, and duplicates are kept.
	 */
	public void addItems(ArrayList<FriendMessageItem> data) {
		if (data != null && !data.isEmpty()) {
			items.addAll(data);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendMessageViewHolder holder;
		// A recycled row already carries its holder in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = createItemView(parent);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (FriendMessageViewHolder) convertView.getTag();
		}
		FriendMessageItem item = items.get(position);
		holder.bind(parent.getContext(), item, avatarSize);
		return convertView;
	}
}
