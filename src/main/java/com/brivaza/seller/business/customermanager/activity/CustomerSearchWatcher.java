/*
 * Filters importable customers live: each edit sends the trimmed text to
 * ImportCustormerActivity.search, so an emptied field searches with an empty string.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入关键词即时过滤可导入的客户
 */
class CustomerSearchWatcher implements TextWatcher {

    final ImportCustormerActivity activity;

    CustomerSearchWatcher(ImportCustormerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after every keystroke, with no delay or batching.
        activity.search(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
