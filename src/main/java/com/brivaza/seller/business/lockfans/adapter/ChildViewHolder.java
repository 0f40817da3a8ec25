/*
 * Caches the name, phone, checkbox and progress views of one expandable-list child row; it is
 * stored as the row's tag for reuse.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChildViewHolder {
	public TextView nameView;
	public TextView phoneView;
	public CheckBox checkBox;
	public ProgressBar progressBar;
	final LockFansExpandableAdapter adapter;

	public ChildViewHolder(LockFansExpandableAdapter adapter) {
		this.adapter = adapter;
	}
}
