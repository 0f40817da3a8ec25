/*
 * Listens to the mobile-binding prompt on IdentityRoleActivity: cancelling finishes the activity,
 * while confirming starts ShopInfoMobileActivity for a result with request code 1, which comes
 * back through the activity's onActivityResult.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.content.Intent;

import com.brivaza.seller.business.shopinfomation.ShopInfoMobileActivity;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

/**
 * 绑定手机提示对话框监听
 */
class IdentityRoleListener implements ConfirmListener {

    final IdentityRoleActivity activity;

    IdentityRoleListener(IdentityRoleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {

        activity.startActivityForResult(new Intent(activity, ShopInfoMobileActivity.class), 1);
    }

}
