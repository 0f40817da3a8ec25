/*
 * Lets the user pick one of the bank cards cached in ShopPreferences and returns its position to
 * the caller. The incoming "param_bankcard_index" extra, 0 by default, is kept in selectedIndex,
 * and the chosen position goes back under the same key with RESULT_OK.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.shop.finance.BankCard;

import java.util.ArrayList;

/**
 * 选择银行卡Activity
 */
public class BankCardSelectActivity extends BaseActivity {

	int selectedIndex;

	ArrayList<BankCard> bankCards;

	/**
	 * Replies with RESULT_OK and closes the page; the caller reads the index back under the same
	 * key it passed in.
	 */
	void returnSelectedIndex(int index) {
		Intent intent = new Intent();
		intent.putExtra("param_bankcard_index", index);

		setResult(RESULT_OK, intent);
		finish();
	}


	private void initViews() {
		getTopBarHelper().setTitle("选择银行卡");
		setContentView(R.layout.activity_shop_finance_select_bankcard);

		ListView lv = (ListView) findViewById(R.id.shop_finance_select_bankcard_listview);
		lv.setAdapter(new BankCardSelectAdapter(this));
		lv.setOnItemClickListener(new BankCardSelectItemClickListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bankCards = ShopPreferences.getBankCards(this);
		selectedIndex = getIntent().getIntExtra("param_bankcard_index", 0);

		// A null or empty card list leaves nothing to choose, so the page shows a failure toast
		// and closes without setting its content view.
		if (bankCards != null && !bankCards.isEmpty()) {
			initViews();
		} else {
			showLongToastResource(R.string.general_operation_fail);
			finish();
		}
	}
}
