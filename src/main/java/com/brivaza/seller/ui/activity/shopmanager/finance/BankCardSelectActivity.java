/*
 * Lets the user pick one of the cards held by BankCardManager and returns its position in the
 * "param_bankcard_index" extra with RESULT_OK, reading the current position from the same extra.
 * With no cards it shows a failure toast and finishes without setting any layout.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

public class BankCardSelectActivity extends BaseActivity {
	
	ArrayList<BankCard> bankCards;
	/**
	 * Taken from the caller's "param_bankcard_index" extra, or 0 when the caller sends none.
	 */
	int selectedIndex;
	
	/**
	 * The index is a position in bankCards and goes back under the same key the caller used to
	 * send the current choice.
	 */
	void selectBankCard(int index) {
		Intent intent = new Intent();
		intent.putExtra("param_bankcard_index", index);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		
		bankCards = BankCardManager.getBankCards(this);
		selectedIndex = getIntent().getIntExtra("param_bankcard_index", 0);
		// A null list and an empty list are handled the same way: toast and finish.
		if (bankCards == null || bankCards.isEmpty()) {
			showToastById(R.string.general_operation_fail);
			finish();
		} else {
			TitleBar titleBar = getTitleBar();
			titleBar.setTitle("");
			
			setContentView(R.layout.activity_shop_finance_select_bankcard);
			
			ListView listView = (ListView) findViewById(R.id.shop_finance_select_bankcard_listview);
			listView.setAdapter(new BankCardSelectAdapter(this));
			listView.setOnItemClickListener(new MessageTextWatcher(this));
		}
	}
}
