package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

/**
 * Save button handler; the activity checks first and next weight, then submits.
 */
class FreightTemplateSaveClickListener implements View.OnClickListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateSaveClickListener(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkAndSubmit();
    }
}
