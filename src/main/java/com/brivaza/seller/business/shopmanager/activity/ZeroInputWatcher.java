/*
 * Watches one minimum quantity input and, whenever its text starts with 0, shows a warning and
 * empties the field. For example, typing 05 is cleared just as 0 is, so the value can never begin
 * with a zero.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brivaza.framework.util.ToastUtil;

class ZeroInputWatcher implements TextWatcher {
    final ShopSmallQuantityActivity activity;
    private View view;

    public ZeroInputWatcher(ShopSmallQuantityActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = (EditText) this.view;
        if (editText.getText().toString().startsWith("0")) {
            ToastUtil.show(this.activity.context, "起批量不能为0");
            // Clearing the text fires this watcher again, but empty text passes the check, so it
            // does not loop.
            editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
