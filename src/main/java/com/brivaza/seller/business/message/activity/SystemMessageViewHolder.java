/*
 * Holds one system message row's content, title, time, date and read-state views, kept in the row
 * tag so recycled rows skip view lookups.
 */
package com.brivaza.seller.business.message.activity;

import android.widget.TextView;

// ViewHolder 避免调用findViewById
public class SystemMessageViewHolder {
	public TextView content;
	public TextView title;
	public TextView time;
	public TextView date;
	public TextView readState;
	final SystemMessageAdapter adapter;
	
	
	
	public SystemMessageViewHolder(SystemMessageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
