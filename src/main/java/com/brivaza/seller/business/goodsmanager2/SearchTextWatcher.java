/*
 * Keeps GoodsSearchFragment's button label and clear icon in step with the search text, switching
 * between cancel and search states.
 */
package com.brivaza.seller.business.goodsmanager2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final GoodsSearchFragment owner;

    SearchTextWatcher(GoodsSearchFragment f) {
        owner = f;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, the same as the trim in the fragment's onClick, so
        // the button reads cancel exactly when a tap would go back.
        if (s.toString()
                .trim()
                .equals("")) {
            owner.cancelButton.setText("取消");
            owner.clearImage.setVisibility(View.GONE);
        } else {
            owner.cancelButton.setText("搜索");
            owner.clearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
