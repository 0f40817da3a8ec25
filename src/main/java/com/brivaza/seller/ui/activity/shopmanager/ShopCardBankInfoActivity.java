/*
 * Edits the payee and account of one bank entry passed in through the "bankInfo" and "bankIndex"
 * extras. It returns the updated entry with the same index as a RESULT_OK result. The activity is
 * its own click listener: tapping either field row moves focus into that row's input, and the
 * title-bar submit text runs validation and finishes.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.BankCardInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.view.shop.ShopFormFieldLayout;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;

public class ShopCardBankInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Position of the entry in the caller's list, echoed back unchanged; it is -1 when the extra
	 * is missing.
	 */
	private int bankIndex;
	private BankCardInfo bankInfo;

	private ShopFormFieldLayout accountLayout;
	private ShopFormFieldLayout payeeLayout;
	private ImageView bankLogo;
	private TextView bankNameView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_card_bank_info_account_layout:
			accountLayout.focusInput();
			break;
		case R.id.shop_card_bank_info_payee_layout:
			payeeLayout.focusInput();
			break;
		// Only three views use this listener: the two field rows and the submit text. This branch
		// therefore handles submit.
		default:
			String payee = payeeLayout.getValue().trim();
			String account = accountLayout.getValue().trim();
			// The limits apply after trimming: a payee needs at least 2 characters and an account
			// at least 10. So "123456789" is rejected and "1234567890" passes.
			if (payee.length() < 2) {
				showToastById(R.string.shop_card_edit_bank_payee_tip);
				break;
			}
			if (account.length() < 10) {
				showToastById(R.string.shop_card_edit_bank_account_tip);
				break;
			}
			// The entry is changed only after both checks pass. A rejected submit leaves both the
			// entry and the result untouched.
			bankInfo.setPayee(payee);
			bankInfo.setAccount(account);
			KeyboardUtil.hideKeyboard(this);
			Intent ret = new Intent();
			ret.putExtra("bankInfo", bankInfo);
			ret.putExtra("bankIndex", bankIndex);
			setResult(RESULT_OK, ret);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_card_bank_info);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle(R.string.shop_card_edit_bank_info_title);
		TextView menuTextView = new TextView(this);
		menuTextView.setText(R.string.public_submit);
		menuTextView.setTextAppearance(this, R.style.TopBar_Menu);
		menuTextView.setGravity(Gravity.CENTER_VERTICAL);
		menuTextView.setOnClickListener(this);
		titleBar.setRightView(menuTextView);
		bankLogo = (ImageView) findViewById(R.id.shop_card_bank_info_logo_imageview);
		bankNameView = (TextView) findViewById(R.id.shop_card_bank_info_name_testview);
		payeeLayout = (ShopFormFieldLayout) findViewById(R.id.shop_card_bank_info_payee_layout);
		accountLayout = (ShopFormFieldLayout) findViewById(R.id.shop_card_bank_info_account_layout);
		payeeLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		bankInfo = (BankCardInfo) getIntent().getSerializableExtra("bankInfo");
		// Without an entry there is nothing to edit, so the screen closes before any field is
		// filled.
		if (bankInfo == null) {
			finish();
		} else {
			bankIndex = getIntent().getIntExtra("bankIndex", -1);
			ImageLoader2.display(bankInfo.getBankImg(), bankLogo);
			bankNameView.setText(bankInfo.getBankName());
			payeeLayout.setValue(bankInfo.getPayee());
			accountLayout.setValue(bankInfo.getAccount());
		}
	}
}
