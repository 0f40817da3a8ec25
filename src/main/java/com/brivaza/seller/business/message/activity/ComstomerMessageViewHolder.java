/*
 * Holds the avatar, content, time and add-button views of one customer message row, stored as the
 * row's tag so a recycled row is rebound without lookups.
 */
package com.brivaza.seller.business.message.activity;

import android.widget.ImageView;
import android.widget.TextView;

// ViewHolder 避免调用findViewById
public class ComstomerMessageViewHolder {
	public ImageView avatar;
	public TextView content;
	public TextView time;
	public TextView addButton;
	final ComstomerMessageAdapter adapter;
	public ComstomerMessageViewHolder(ComstomerMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
