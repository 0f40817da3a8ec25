/*
 * Keeps the price-change screen's goods amount or shipping fee in step with one edit box, dropping
 * the last character of any entry that fails decimal validation and asking the screen to recompute
 * the total after each change.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brivaza.seller.business.login.util.InputValidator;

/**
 * 修改订单价格输入监控器
 *
 */
class PriceTextWatcher implements TextWatcher {
    final ModifyPriceActivity activity;

    final EditText editText;

    /**
     * 1 selects the goods amount; any other value selects the shipping fee.
     */
    final int priceType;

    PriceTextWatcher(ModifyPriceActivity activity, EditText editText, int priceType) {
        this.activity = activity;
        this.editText = editText;
        this.priceType = priceType;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String pricetext = editText.getText().toString().trim();
        if (pricetext != null && pricetext.length() > 0) {
            if (InputValidator.isValidDecimal(pricetext)) {
                double newFee = Double.parseDouble(pricetext);
                if (priceType == 1) {
                    activity.goodsAmount = newFee;
                } else {
                    activity.shippingFee = newFee;
                }

            } else {
                // 输入无效，去掉最后一个字符
                editText.setText(pricetext.substring(0, pricetext.length() - 1));
                editText.setSelection(editText.getText().toString().trim().length());
            }
        } else {
            // An empty box sets the matching value to 0.0 rather than keeping the last number
            // typed.
            if (priceType == 1) {
                activity.goodsAmount = 0.0;
            } else {
                activity.shippingFee = 0.0;
            }

        }
        activity.updateTotal();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 调整光标到文本末尾
        editText.setSelection(editText.getText().toString().trim().length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
