/*
 * Records whether the first-weight or next-weight input has focus on the template screen, then
 * asks the screen to update that field's clear button. It passes 1 for first weight and 2 for next
 * weight, and ignores other views.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

import com.brivaza.seller.R;

/**
 * 设置焦点
 */
class WeightFocusListener implements View.OnFocusChangeListener {
    final ShopFreightTemplateActivity activity;

    WeightFocusListener(final ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.template_firstweight_edittext) {
            this.activity.firstHasFocus = hasFocus;
            this.activity.updateClearButton(1);
        } else if (v.getId() == R.id.template_nextweight_edittext) {
            this.activity.nextHasFocus = hasFocus;
            this.activity.updateClearButton(2);
        }
    }

}
