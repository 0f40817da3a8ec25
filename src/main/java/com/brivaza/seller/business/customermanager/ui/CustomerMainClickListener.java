/*
 * Click handler that asks CustomerManagerFragment to reload its customers, behind the same
 * PermissionChecker.isDenied check used by the add buttons.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.seller.common.helper.PermissionChecker;

class CustomerMainClickListener implements OnClickListener {
    final CustomerManagerFragment fragment;

    CustomerMainClickListener(CustomerManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When isDenied returns true, the click has no effect.
        if (!PermissionChecker.getInstance(fragment.getContext()).isDenied(fragment.getActivity(), -1, 2)) {
            this.fragment.loadCustomers();
        }

    }
}
