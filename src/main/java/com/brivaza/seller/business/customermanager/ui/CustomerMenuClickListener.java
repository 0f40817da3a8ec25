/*
 * Click handler for the right view of the all-customers top bar; once the permission check passes,
 * it opens the two-item add menu through showAddMenu.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 标题栏菜单点击
 */
class CustomerMenuClickListener implements View.OnClickListener {
    private final AllCustomerFragment fragment;

    CustomerMenuClickListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onClick(View view) {
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        this.fragment.showAddMenu();
    }
}
