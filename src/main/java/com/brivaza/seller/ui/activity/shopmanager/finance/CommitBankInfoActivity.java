/*
 * One step of binding a card: it takes person name, card number and pay password from its extras,
 * lets the user pick a bank type and enter a subbranch, then passes all five values to
 * CommitBankPhoneActivity for request 130. The bank type list is fetched through
 * getBankAbbreviations with BankAbbreviationCallback only while none is held; once
 * bankAbbreviations has items, addLeftBackButton shows them in a picker whose
 * BankTypeSelectCallback receives this activity and the dialog. When request 130 returns RESULT_OK
 * this screen does the same and finishes. If name or card number is missing it only shows a toast,
 * leaving views unwired and api null.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.seller.ui.dialog.OptionPickerDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.List;

public class CommitBankInfoActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Package-private, so other classes in this package can reach it.
	 */
	TextView typeTextView;
	private EditText subbranchEditText;
	private Button submitButton;
	ProgressDialog progressDialog;
	private FinanceApi api;
	private String personName;
	private String cardNumber;
	private String payPass;
	/**
	 * Null until loaded; an empty list is also treated as not loaded, and the next tap on the type
	 * field starts a new fetch.
	 */
	List<BankAbbreviation> bankAbbreviations;
	/**
	 * Null or empty blocks the submit step.
	 */
	String cardType;

	/**
	 * A new picker is built on each call from the current bankAbbreviations, showing at most 5
	 * rows at once.
	 */
	final void addLeftBackButton() {
		OptionPickerDialog<BankAbbreviation> dialog = new OptionPickerDialog<BankAbbreviation>(this);
		dialog.setItems(bankAbbreviations);
		dialog.setOnItemSelectedListener(new BankTypeSelectCallback(this, dialog));
		dialog.setTitle("\u9009\u62e9\u94f6\u884c\u7c7b\u578b");
		dialog.setMaxVisibleItems(5);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CommitBankPhoneActivity returns OK on the same code 130, so each screen in the chain
		// closes in turn.
		if (resultCode == RESULT_OK && requestCode == 130) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		boolean canSubmit;
		String subbranch;
		switch (v.getId()) {
		case R.id.commit_bank_info_type_textview:
			// A non-empty list opens the picker at once; otherwise the list is fetched behind the
			// progress dialog.
			if (bankAbbreviations != null && bankAbbreviations.size() > 0) {
				addLeftBackButton();
			} else {
				progressDialog.show();
				api.getBankAbbreviations(new BankAbbreviationCallback(this));
			}
			break;
		case R.id.commit_bank_info_submit_button:
			canSubmit = true;
			subbranch = subbranchEditText.getText().toString().trim();
			// The type is checked before the subbranch, so only the first problem gets a toast;
			// payPass is forwarded without any check.
			if (cardType == null || cardType.length() <= 0) {
				showToast("\u8bf7\u9009\u62e9\u94f6\u884c\u5361\u7c7b\u578b");
				canSubmit = false;
			} else if (subbranch.length() == 0) {
				showToast("\u8bf7\u586b\u5199\u5bf9\u516c\u8d26\u53f7\u6240\u5728\u652f\u884c");
				canSubmit = false;
			}
			if (canSubmit) {
				intent = new Intent(this, CommitBankPhoneActivity.class);
				intent.putExtra("person_name", personName);
				intent.putExtra("card_number", cardNumber);
				intent.putExtra("card_type", cardType);
				intent.putExtra("pay_pass", payPass);
				intent.putExtra("subbranch", subbranch);
				startActivityForResult(intent, 130);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_bank_card_commit_bank_info);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");

		Intent intent = getIntent();
		personName = intent.getStringExtra("person_name");
		cardNumber = intent.getStringExtra("card_number");
		payPass = intent.getStringExtra("pay_pass");

		// On this path no listener or api is set, which the null check in onDestroy accounts for.
		if (personName == null || cardNumber == null) {
			showToast("\u8bf7\u5148\u586b\u5199\u5bf9\u516c\u8d26\u53f7\u4fe1\u606f");
		} else {
			typeTextView = (TextView) findViewById(R.id.commit_bank_info_type_textview);
			subbranchEditText = (EditText) findViewById(R.id.commit_bank_card_info_subbranch_edittext);
			submitButton = (Button) findViewById(R.id.commit_bank_info_submit_button);

			typeTextView.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			
			api = new FinanceApi(this);
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle("\u52a0\u8f7d\u94f6\u884c\u5361\u6570\u636e");
			progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d\u94f6\u884c\u5361\u7c7b\u578b...");
			progressDialog.setCancelable(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// api is only created when the account info extras were passed
		if (api != null) {
			api.cancelRequests();
		}
	}
}
