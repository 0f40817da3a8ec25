/*
 * Click handler for RegionFragment's add button. It starts AddUserActivity when
 * PermissionChecker's isDenied returns false for the fragment's activity.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

class RegionAddClickListener implements OnClickListener {
    final RegionFragment fragment;

    RegionAddClickListener(RegionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A true result from isDenied leaves the click without effect, and no activity is started.
        if (!PermissionChecker.getInstance(fragment.getContext()).isDenied(fragment.getActivity(), -1, 2)) {
            Intent intent = new Intent(this.fragment.getActivity(), AddUserActivity.class);
            this.fragment.startActivity(intent);
        }

    }
}
