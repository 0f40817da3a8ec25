package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

/**
 * Save button handler; all of the work happens in the activity's addBackButton.
 */
class FreightTemplateSaveClickListener implements View.OnClickListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateSaveClickListener(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addBackButton();
    }
}
