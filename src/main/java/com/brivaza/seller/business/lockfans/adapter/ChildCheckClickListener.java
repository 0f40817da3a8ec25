/*
 * Click handler for a child row checkbox in LockFansExpandableAdapter. It records the row's group,
 * child index and customer at bind time and passes them to toggleCustomer, which updates the
 * selection, the group checkbox and the header.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.brivaza.seller.model.lockfans.NewCustomer;

class ChildCheckClickListener implements View.OnClickListener {
	private int groupPosition;
	private int childPosition;
	private NewCustomer customer;

	final LockFansExpandableAdapter adapter;

	public ChildCheckClickListener(LockFansExpandableAdapter adapter,
			int groupPosition, int childPosition, NewCustomer customer,
			ProgressBar bar) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleCustomer(groupPosition, childPosition, customer, null);
	}

}
