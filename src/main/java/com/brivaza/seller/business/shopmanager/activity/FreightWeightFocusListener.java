/*
 * Shared focus listener for the two weight fields on the freight template screen. It records which
 * field holds focus and asks the activity to update the clear button, passing 1 for the
 * first-weight field and 2 for the next-weight field. Other views are ignored.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

import com.brivaza.seller.R;

class FreightWeightFocusListener implements View.OnFocusChangeListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightWeightFocusListener(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.template_firstweight_edittext) {
            activity.firstWeightFocused = hasFocus;
            activity.updateClearButton(1);
        } else if (v.getId() == R.id.template_nextweight_edittext) {
            activity.nextWeightFocused = hasFocus;
            activity.updateClearButton(2);
        }
    }
}
