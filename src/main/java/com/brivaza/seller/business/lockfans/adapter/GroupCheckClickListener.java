/*
 * Handles a tap on a group checkbox in LockFansExpandableAdapter. It flips the group's checked
 * state and pushes that state onto every customer in the group. It then updates the adapter's
 * shared selectedCustomers list and the header text before redrawing.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;

import com.brivaza.seller.common.helper.ContactSyncHelper;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;

import java.util.List;

class GroupCheckClickListener implements View.OnClickListener {
	final LockFansExpandableAdapter adapter;
	private int groupPosition;
	private SuoFenBean suoFenBean;

	public GroupCheckClickListener(LockFansExpandableAdapter adapter,
			int groupPosition, SuoFenBean suoFenBean) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.suoFenBean = suoFenBean;
	}

	@Override
	public void onClick(View v) {
		FansType fansType = adapter.fansTypes.get(groupPosition);
		if (fansType != null) {
			fansType.checkToggle();
			List<NewCustomer> newCustomers = suoFenBean.getData();
			if (newCustomers != null) {
				int sz = 0;
				if (newCustomers.size() > 0) {
					sz = newCustomers.size();
				}
				boolean checkAll = fansType.isChecked();
				for (int i = 0; i < sz; i++) {
					NewCustomer tmp = newCustomers.get(i);
					if (tmp != null) {
						// Every non-null customer gets the flag, including customers without a
						// mobile number.
						tmp.setIsSelected(checkAll);
					}
				}
				for (NewCustomer customer : newCustomers) {
					// Only customers with a mobile number enter or leave the selected list. The
					// contains checks keep the list free of duplicates when a group is selected
					// twice.
					if (adapter.hasMobile(customer)) {
						if (checkAll) {
							if (!adapter.selectedCustomers.contains(customer)) {
								adapter.selectedCustomers.add(customer);
							}
						} else {
							if (adapter.selectedCustomers.contains(customer)) {
								adapter.selectedCustomers.remove(customer);
							}
						}
					}
				}

			}
			// Mode 1 shows the total count in the header; all other modes pass 0 in its place.
			if (adapter.mode == 1) {
			ContactSyncHelper.getInstance().setStyledChooseText(adapter.context,
					adapter.headerView, String.valueOf(adapter.totalCount),
					String.valueOf(adapter.pageIndex),
					String.valueOf(adapter.selectedCustomers.size()));
			}else{
				ContactSyncHelper.getInstance().setStyledChooseText(adapter.context,
						adapter.headerView,String.valueOf(0),
						String.valueOf(adapter.pageIndex),
						String.valueOf(adapter.selectedCustomers.size()));
			}
		}
		adapter.notifyDataSetChanged();
	}

}
