/*
 * Starts the target screen for a button made by OrderButtonBuilder after a permission check,
 * through the builder's Activity if it has one and otherwise through its Fragment.
 */
package com.brivaza.seller.business.dealmanager.operate;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.common.helper.PermissionChecker;

class ButtonClickListener implements View.OnClickListener {

    /**
     * Null means the screen is started without waiting for a result.
     */
    final Integer requestCode ;

    final OrderButtonBuilder builder ;

    final Intent intent ;

    ButtonClickListener(OrderButtonBuilder builder , Integer requestCode , Intent intent) {
        this.builder = builder ;
        this.requestCode = requestCode ;
        this.intent = intent ;
    }

    @Override
    public void onClick(View v) {
        // The permission check uses the builder's activity, or the fragment's activity when no
        // activity is set; with neither set, the check is skipped.
        if (builder.activity != null ? PermissionChecker.getInstance(v.getContext()).isDenied(builder.activity, -1, 3):
                (builder.fragment != null && PermissionChecker.getInstance(v.getContext()).isDenied(builder.fragment.getActivity(), -1, 3))){
            return;
        }
        // Starting through the fragment sends the result to that fragment's onActivityResult.
        if (null != requestCode) {
            if(builder.activity == null) {
                builder.fragment.startActivityForResult(intent, requestCode);
            } else {
                builder.activity.startActivityForResult(intent, requestCode);
            }
        } else {
            if(builder.activity == null) {
                builder.fragment.startActivity(intent);
            } else {
                builder.activity.startActivity(intent);
            }
        }
    }
}
