/*
 * Runs a local customer search on every edit by passing the trimmed text to
 * SearchCustomerActivity.searchCustomers; only afterTextChanged acts.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入关键词即时搜索本地客户
 */
class CustomerSearchTextWatcher implements TextWatcher {

    final SearchCustomerActivity activity;

    CustomerSearchTextWatcher(SearchCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes "  ab " and "ab" search alike, and whitespace-only input searches with an
        // empty string.
        activity.searchCustomers(s.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
