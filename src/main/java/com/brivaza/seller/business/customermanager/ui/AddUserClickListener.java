/*
 * Click handler for the add button on the all-customers page: unless the permission check refuses,
 * it opens AddUserActivity using the fragment's stored context.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 添加客户
 */
class AddUserClickListener implements View.OnClickListener {
    private final AllCustomerFragment fragment;

    AddUserClickListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onClick(View view) {
        // A denied check returns before any activity is started.
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        this.fragment.startActivity(new Intent(this.fragment.context, AddUserActivity.class));
    }
}
