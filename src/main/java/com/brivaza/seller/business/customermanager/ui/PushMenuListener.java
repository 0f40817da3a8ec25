/*
 * Handles taps in the add menu built by showAddMenu. After the permission check, index 0 opens
 * AddUserActivity and index 1 opens PushNewStyleActivity with type_push_style set to 2; any other
 * index does nothing.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.customermanager.activity.PushNewStyleActivity;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;
import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 菜单点击事件
 */
class PushMenuListener implements MenuItemListener {
    private final AllCustomerFragment fragment;

    PushMenuListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onMenuItemClick(MenuDialog menuDialog, int index) {
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        // The indices follow the order of the two string resources passed to
        // setItemsFromResources, so reordering that array changes which screen each item opens.
        if (index == 0) {
            this.fragment.startActivity(new Intent(this.fragment.context, AddUserActivity.class));
        } else if (index == 1) {
            Intent intent = new Intent(this.fragment.context, PushNewStyleActivity.class);
            intent.putExtra("type_push_style", 2);
            this.fragment.startActivity(intent);
        }
    }
}
