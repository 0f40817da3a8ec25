/*
 * Shows the withdrawal result text passed in the param_result_text extra. The only way on is the
 * button handled by ResultButtonClickListener.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 提现成功，显示预计到帐时间
 *
 */
public class WithdrawResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitle("");
        // Back is hidden so the user leaves through the result button.
        getTitleBar().setBackVisible(false);
        this.setContentView(R.layout.activity_shop_finance_withdraw_result);
        TextView resultTextView = (TextView) findViewById(R.id.shop_finance_withdraw_result_textview);
        resultTextView.setText(this.getIntent().getStringExtra("param_result_text"));
        findViewById(R.id.shop_finance_withdraw_result_button).setOnClickListener(new ResultButtonClickListener(this));
    }

}
