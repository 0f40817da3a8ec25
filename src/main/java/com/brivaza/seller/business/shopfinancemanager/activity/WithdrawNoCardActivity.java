/*
 * Shows the withdrawal screen used when there is no bank card: onCreate sets the title, then
 * initViews inflates the layout and hands the add-card button to a NoCardAddClickListener built
 * with this activity.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

public class WithdrawNoCardActivity extends BaseActivity {

    private void initViews() {
        setContentView(R.layout.activity_shop_finance_withdraw_nocard);
        findViewById(R.id.shop_finance_withdraw_addcard_button).setOnClickListener(new NoCardAddClickListener(this));
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBarHelper().setTitle("余额提现");
		initViews();
	}
	
	
}
