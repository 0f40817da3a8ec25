/*
 * Handles the operation menu of a customer tag group in AddUserTagActivity. It first scans
 * selectedCustomers for an online customer, then, by menu position, adds a back button, opens
 * group messaging, opens new-style pushing, or asks to confirm deletion. Messaging and pushing
 * pass the selected list as a serialized extra and are refused with a toast when no customer is
 * online.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;
import com.brivaza.seller.model.customermanager.Customer;

import java.io.Serializable;

class OperationMenuClickListener implements MenuItemListener {
	final AddUserTagActivity activity;
	OperationMenuClickListener(final AddUserTagActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onMenuItemClick(MenuDialog sender, int position) {
		// An online customer has userId > 0; messaging and pushing need at least one.
		int customerlistsize = activity.selectedCustomers.size();
		boolean isExistOnlineCustomer = false;
		for (int i = 0; i < customerlistsize; i++) {
			Customer customer = activity.selectedCustomers.get(i);
			// The scan stops at the first match; an empty list leaves the flag false, so messaging
			// and pushing are both refused.
			if (customer.getUserId() > 0) {
				isExistOnlineCustomer = true;
				break;
			}

		}
		// Positions 0 to 3 map to menu rows in order; any other position does nothing.
		switch (position) {
		case 0: {
			activity.addBackButton();
			break;
		}
		case 1: {
			if (isExistOnlineCustomer) {
				Intent intent = new Intent(activity,
						GroupMessageActivity.class);
				// The runtime list class of selectedCustomers must be Serializable, or this cast
				// throws.
				intent.putExtra("customerlist",
						(Serializable) activity.selectedCustomers);
				activity.startActivity(intent);
			} else
				activity.showLongToast("此分组不存在线上客户,不能群发消息!");
			break;
		}
		case 2: {
			if (isExistOnlineCustomer) {
				Intent intent = new Intent(activity,
						PushNewStyleActivity.class);
				intent.putExtra("customerlist",
						(Serializable) activity.selectedCustomers);
				// Needs activity.userTag to be non-null here, unlike the other actions.
				intent.putExtra("group_name",
						activity.userTag.getTagName());
				intent.putExtra("type_push_style", 1);
				activity.startActivity(intent);
			}else{
				activity.showLongToast("此分组不存在线上客户,不能推送新款");
			}
			break;
		}
		case 3: {
			// Deletion only asks for confirmation here.
			activity.showDeleteDialog();
			break;
		}
		}
	}

}
