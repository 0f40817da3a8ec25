/*
 * Switches the order search screen between idle and typing states as the keyword changes: an empty
 * or whitespace-only keyword turns the search button into a cancel button and hides the result
 * list and the clear button, while any other text restores search and shows clear.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final OrderSearchActivity activity;

    SearchTextWatcher(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 文本长度改变
        String keyword = s.toString().trim();
        if (keyword.equals("")) {
            activity.searchButton.setText("取消");
            activity.setListVisible(false);
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.searchButton.setText("搜索");
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
