/*
 * Mirrors a checkbox onto the freight template screen's collect flag, 1 when checked and 0 when
 * not; the template loader fills the same field from the server.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.widget.CompoundButton;

class FreightTemplateCollectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateCollectCheckListener(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.collectFlag = 1;
        } else {
            activity.collectFlag = 0;
        }
    }
}
