/*
 * Confirm-dialog listener for the freight template screen: confirming closes the activity, and
 * cancelling does nothing, so the screen stays open.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class FreightTemplateFinishCallback implements ConfirmListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateFinishCallback(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        activity.finish();
    }
}
