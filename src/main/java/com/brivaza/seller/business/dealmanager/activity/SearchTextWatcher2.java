package com.brivaza.seller.business.dealmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final SearchOrderActivity activity;

    SearchTextWatcher2(SearchOrderActivity searchOrderActivity) {
        this.activity = searchOrderActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty. The button then reads cancel, the empty state is
        // hidden and the clear button is GONE.
        if (editable.toString().trim().equals("")) {
            this.activity.searchButton.setText("取消");
            this.activity.showEmptyState(false);
            this.activity.clearButton.setVisibility(View.GONE);
            return;
        }
        // Any non-blank text turns the button into search and makes the clear button VISIBLE.
        this.activity.searchButton.setText("搜索");
        this.activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
