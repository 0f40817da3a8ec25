/*
 * Watches one weight input of the freight template screen and asks the activity to refresh that
 * input's clear button after each edit.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for one of the two weight inputs: after each change it refreshes that input's
 * clear button, 1 for first weight and 2 for next weight.
 */
class FreightWeightTextWatcher implements TextWatcher {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;
    /**
     * Passed unchanged to updateClearButton, and never checked here to be 1 or 2.
     */
    final int which;

    FreightWeightTextWatcher(ShowInfoCheck$ShopFreightTemplateActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateClearButton(which);
    }
}
