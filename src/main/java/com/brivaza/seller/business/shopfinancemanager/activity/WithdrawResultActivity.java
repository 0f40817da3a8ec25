/*
 * Shows the withdrawal outcome text that WithdrawActivity.showResult passes under
 * param_result_text, hides the top bar's left control, and gives the close button a
 * ResultCloseClickListener built with this activity.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 提现结果页面
 */
public class WithdrawResultActivity extends BaseActivity {

    private void initViews() {
        TextView result = (TextView) findViewById(R.id.shop_finance_withdraw_result_textview);
        // If the extra is missing, getStringExtra returns null and the text view shows nothing.
        result.setText(getIntent().getStringExtra("param_result_text"));
        findViewById(R.id.shop_finance_withdraw_result_button).setOnClickListener(new ResultCloseClickListener(this));
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopBarHelper().setTitle("余额提现");
		getTopBarHelper().setLeftVisible(false);
		// Must precede initViews, which looks up views in this layout.
		setContentView(R.layout.activity_shop_finance_withdraw_result);
        initViews();
	}

}
