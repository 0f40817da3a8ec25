/*
 * Click handler for the search header above the customer list; when the permission check passes,
 * it opens SearchCustomerActivity from the fragment's stored context.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.customermanager.activity.SearchCustomerActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

/**
 * 搜索
 */
class SearchClickListener implements View.OnClickListener {
    private final AllCustomerFragment fragment;

    SearchClickListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onClick(View view) {
        // A denied result stops here, so no screen opens.
        if (PermissionChecker.getInstance(this.fragment.getContext()).isDenied(this.fragment.getActivity(), -1, 2)) {
            return;
        }
        this.fragment.startActivity(new Intent(this.fragment.context, SearchCustomerActivity.class));
    }
}
