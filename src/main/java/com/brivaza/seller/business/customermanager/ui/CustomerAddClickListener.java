/*
 * Click handler held by UserTagFragment that starts AddUserActivity. It does so only when
 * PermissionChecker's isDenied returns false for the fragment's activity; otherwise the click has
 * no effect here.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

class CustomerAddClickListener implements OnClickListener {
    final UserTagFragment fragment;

    CustomerAddClickListener(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The context and the activity both come from the same fragment passed to the constructor.
        if (!PermissionChecker.getInstance(fragment.getContext()).isDenied(fragment.getActivity(), -1, 2)) {
            Intent intent = new Intent(fragment.getActivity(), AddUserActivity.class);
            fragment.startActivity(intent);
        }

    }
}
