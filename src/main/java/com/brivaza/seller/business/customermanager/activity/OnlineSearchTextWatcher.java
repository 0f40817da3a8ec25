/*
 * Shows or hides SearchOnlineCustomerActivity's clearButton on each edit and starts no search
 * itself.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;

/**
 * 有输入时显示清除按钮(搜索由键盘的搜索键发起)
 */
class OnlineSearchTextWatcher implements TextWatcher {

    final SearchOnlineCustomerActivity activity;

    OnlineSearchTextWatcher(SearchOnlineCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so an empty field frees the button's space; any text, even a
        // single space, shows it.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
