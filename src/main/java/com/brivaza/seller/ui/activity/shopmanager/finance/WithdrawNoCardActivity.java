/*
 * Shown when the seller has no bank card. It sets its layout and wires the add-card button to
 * AddCardClickListener.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 暂无银行卡时，会跳转到此页面
 *
 */
public class WithdrawNoCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("");
        this.setContentView(R.layout.activity_shop_finance_withdraw_nocard);
        findViewById(R.id.shop_finance_withdraw_addcard_button).setOnClickListener(new AddCardClickListener(this));
    }

}
