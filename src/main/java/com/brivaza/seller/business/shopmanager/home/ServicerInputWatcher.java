/*
 * Keeps the service job number OK button on ShopHomeFragment in step with the input, checking the
 * text after every edit.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the service job number input: the OK button is enabled only while something is typed.
 */
class ServicerInputWatcher implements TextWatcher {

    final ShopHomeFragment shopHome;

    ServicerInputWatcher(ShopHomeFragment shopHome) {
        this.shopHome = shopHome;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces alone count as input, and clearing the field disables the button at once.
        shopHome.servicerOkButton.setEnabled(s.length() > 0);
    }
}
