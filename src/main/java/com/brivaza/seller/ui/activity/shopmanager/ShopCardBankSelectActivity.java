/*
 * Shows two groups of banks, each laid out in rows of three tappable cells, and passes the chosen
 * bank back to the screen that opened it. onCreate builds a page layout, finds the two containers
 * and calls addLeftBackButton, which asks ShopService for the bank list. showBankList fills both
 * containers through addBankCards, or shows a toast and closes if any part of the list is missing.
 * Tapping a cell opens ShopCardBankInfoActivity with request code 0, and only a RESULT_OK from it
 * is forwarded through setResult before this screen finishes.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.model.shop.BankList;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;

public class ShopCardBankSelectActivity extends BaseActivity implements View.OnClickListener {

    private ShopService shopService;
	PageLayout pageLayout;
	LinearLayout bankList1Layout;
	LinearLayout bankList2Layout;

	/**
	 * Appends the cards to layout and opens a new horizontal row before every third card (indices
	 * 0, 3, 6 and so on), so seven cards give rows of 3, 3 and 1. Each cell keeps its BankCardInfo
	 * as its tag, which onClick reads back.
	 */
	final void addBankCards(LinearLayout layout, ArrayList<BankCardInfo> bankCards, LinearLayout.LayoutParams layoutParams1, LinearLayout.LayoutParams layoutParams2) {
		LinearLayout listLayout = null;
		for (int i = 0; i < bankCards.size(); i++) {
			if (i % 3 == 0) {
				listLayout = new LinearLayout(this);
				layout.addView(listLayout, layoutParams1);
			}
			View cell = View.inflate(this, R.layout.item_shop_card_bank, null);
			listLayout.addView(cell, layoutParams2);

			BankCardInfo bankCard = bankCards.get(i);
			ImageLoader2.displayImage(bankCard.getBankImg(), (ImageView) cell.findViewById(R.id.shop_card_bank_list_logo_imageview));
			((TextView) cell.findViewById(R.id.shop_card_bank_list_name_textview)).setText(bankCard.getBankName());
			cell.setTag(bankCard);
			cell.setOnClickListener(this);
		}
	}

	static void showBankList(ShopCardBankSelectActivity activity, BankList bankList) {
		// Both lists must be present. If the result or either list is null, nothing is drawn and
		// the screen closes after the toast.
		if (bankList != null && bankList.getList1() != null && bankList.getList2() != null) {
			// three bank cells per row, sharing the screen width minus the margins
			int cellWidth = (activity.getResources().getDisplayMetrics().widthPixels - KeyboardUtil.dpToPx(activity, 16.0F)) / 3;
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// If the screen is 1080 pixels wide and 16 dp comes to 48 pixels, each cell is (1080 -
			// 48) / 3 = 344 pixels wide, and integer division drops any remainder.
			LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			activity.addBankCards(activity.bankList1Layout, bankList.getList1(), rowParams, cellParams);
			activity.addBankCards(activity.bankList2Layout, bankList.getList2(), rowParams, cellParams);
		} else {
			activity.showToast("\u94f6\u884c\u6570\u636e\u51fa\u9519");
			activity.finish();
		}
	}

	/**
	 * Starts the bank-list request. onDestroy cancels requests still pending on shopService.
	 */
	final void addLeftBackButton() {
		shopService.getBankList(new TireBankListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the one onClick uses, is handled. The detail screen's data is
		// forwarded unchanged to this screen's caller.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			BankCardInfo bankCardInfo = (BankCardInfo) v.getTag();
			Intent intent = new Intent(this, ShopCardBankInfoActivity.class);
			intent.putExtra("bankInfo", bankCardInfo);
			// A bankIndex of -1 marks a newly picked bank rather than an existing entry.
			// ShopCardEditActivity.onActivityResult appends the bank when the index is negative or
			// missing.
			intent.putExtra("bankIndex", -1);
			startActivityForResult(intent, 0);
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        shopService = new ShopService(this);
		pageLayout = new PageLayoutBuilder(this).build();
		pageLayout.setOnRetryListener(new PageRetryListener(this));
		setContentView(pageLayout.inflateContent(R.layout.activity_shop_card_bank_list));
		getCustomTitle().setTitle(R.string.shop_card_edit_bank_title);

		bankList1Layout = (LinearLayout) findViewById(R.id.shop_card_bank_list1_layout);
		bankList2Layout = (LinearLayout) findViewById(R.id.shop_card_bank_list2_layout);
		addLeftBackButton();
	}

	@Override
	protected void onDestroy() {
        shopService.cancelRequests();
		super.onDestroy();
	}
}
