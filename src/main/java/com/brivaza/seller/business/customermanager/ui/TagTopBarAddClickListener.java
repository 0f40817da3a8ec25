/*
 * Click handler for the "新增" text in UserTagFragment's top bar. It starts AddUserTagActivity in
 * "add_tag" mode when PermissionChecker's isDenied returns false, the same way TagAddClickListener
 * does for the empty-state button.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.seller.business.customermanager.activity.AddUserTagActivity;
import com.brivaza.seller.common.helper.PermissionChecker;

class TagTopBarAddClickListener implements OnClickListener {
    final UserTagFragment fragment;

    TagTopBarAddClickListener(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When isDenied returns true, the tap has no effect.
        if (!PermissionChecker.getInstance(fragment.getContext()).isDenied(fragment.getActivity(), -1, 2)) {
            Intent intent = new Intent(fragment.getActivity(), AddUserTagActivity.class);
            intent.putExtra(UserTagFragment.TAG_TYPE, "add_tag");
            fragment.startActivity(intent);
        }

    }
}
