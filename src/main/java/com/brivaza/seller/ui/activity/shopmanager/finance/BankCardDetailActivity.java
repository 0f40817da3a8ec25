/*
 * Shows one bank card passed in the "bankcard" extra and lets the user either make it the default
 * card or start unbinding it. onCreate reads the extras, builds the progress dialog and views,
 * fills them from the card, and calls setDefaultState to choose between the set-default button and
 * the default badge. If BankCardManager reports a password status other than 1, password setup is
 * launched at once for request 201, and onActivityResult closes this screen unless that setup ends
 * with the status at 1. The remove button opens BankCardUnbindActivity for request 200; a
 * successful unbind calls ShopFinanceActivity.addLeftBackButton and finishes.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.BankCardManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class BankCardDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView logoImageView;
	private TextView accountNameTextView;
	private TextView bankNameTextView;
	private TextView cardNumberTextView;
	private ImageView defaultCardImageView;
	private Button setDefaultButton;
	private Button removeBindButton;
	private BankCard bankCard;
	/**
	 * Created non-cancelable in onCreate and shown by onClick just before the set-default request,
	 * so it must exist before any click.
	 */
	ProgressDialog progressDialog;
	private FinanceApi api;
	/**
	 * Stays false unless the caller passes the "default_bankcard" extra.
	 */
	private boolean isDefaultCard = false;
	
	
	/**
	 * The button and the badge are shown one at a time: a default card gets the badge and a
	 * hidden, non-clickable button, and any other card gets the reverse.
	 */
	private void setDefaultState(boolean isDefault) {
		if (isDefault) {
			setDefaultButton.setClickable(false);
			setDefaultButton.setVisibility(View.GONE);
			defaultCardImageView.setVisibility(View.VISIBLE);
		} else {
			setDefaultButton.setClickable(true);
			setDefaultButton.setVisibility(View.VISIBLE);
			defaultCardImageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 200 is the unbind screen started in onClick; RESULT_OK means the card is gone,
		// so this detail screen closes.
		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				ShopFinanceActivity.addLeftBackButton();
				finish();
			}
		} else if (requestCode == 201) {
			// Request 201 is the password setup started in onCreate; the status is read again, so
			// cancelling or finishing without a status of 1 both close the screen.
			if (resultCode != RESULT_OK || BankCardManager.getPasswordStatus(this) != 1) {
				showToast("");
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bank_card_set_default_button:
			progressDialog.show();
			// The card id comes from the card read in onCreate, and AddressSubmitCallback receives
			// this activity for the response.
			api.setDefaultBankCard(bankCard.getCardId(), new AddressSubmitCallback(this));
			break;
		case R.id.bank_card_remove_bind_button:
			intent = new Intent(this, BankCardUnbindActivity.class);
			intent.putExtra("bankcard_id", bankCard.getCardId());
			startActivityForResult(intent, 200);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_bank_card_detail);

        Intent intent;
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");

		intent = getIntent();
		// getSerializableExtra returns null when the extra is absent, which is why the views are
		// only filled inside the null check below.
		bankCard = (BankCard) intent.getSerializableExtra("bankcard");
		if (intent.hasExtra("default_bankcard")) {
			isDefaultCard = intent.getBooleanExtra("default_bankcard", false);
		}

		api = new FinanceApi(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("\u8bbe\u7f6e\u9ed8\u8ba4\u94f6\u884c\u5361");
		progressDialog.setMessage("\u6b63\u5728\u4e3a\u60a8\u8fdb\u884c\u9ed8\u8ba4\u94f6\u884c\u5361\u8bbe\u7f6e...");
		progressDialog.setCancelable(false);
		
		logoImageView = (ImageView) findViewById(R.id.bank_card_logo_imageview);
		accountNameTextView = (TextView) findViewById(R.id.bank_card_account_name_textview);
		bankNameTextView = (TextView) findViewById(R.id.bank_card_bank_name_textview);
		cardNumberTextView = (TextView) findViewById(R.id.bank_card_number_textview);
		defaultCardImageView = (ImageView) findViewById(R.id.bank_card_default_card_imageview);
		
		setDefaultButton = (Button) findViewById(R.id.bank_card_set_default_button);
		removeBindButton = (Button) findViewById(R.id.bank_card_remove_bind_button);
		
		if (bankCard != null) {
			logoImageView.setImageBitmap(bankCard.getBankImage(getApplicationContext()));
			accountNameTextView.setText(bankCard.getAccountName());
			bankNameTextView.setText(bankCard.getBankName());
			cardNumberTextView.setText(bankCard.getCardNumber());
		}
		
		setDefaultButton.setOnClickListener(this);
		removeBindButton.setOnClickListener(this);
		
		// Runs after both buttons are looked up, since it changes the set-default button and the
		// badge.
		setDefaultState(isDefaultCard);
		
		// A status other than 1 sends the user to set a pay password first; the result returns as
		// request 201.
		if (BankCardManager.getPasswordStatus(this) != 1) {
			Intent pwdIntent = new Intent(this, PasswordSetupActivity.class);
			pwdIntent.putExtra("param_page1_intro",
					"\u8bf7\u8bbe\u5b9a\u624b\u673a\u652f\u4ed8\u5bc6\u7801\uff0c\u5728\u624b\u673a\u7aef\u8fdb\u884c\u652f\u4ed8\uff0c\u8bf7\u4ee5\u6b64\u5bc6\u7801\u4e3a\u652f\u4ed8\u5bc6\u7801\u3002");
			pwdIntent.putExtra("param_page2_intro",
					"\u8bf7\u518d\u6b21\u8f93\u5165\u8bbe\u5b9a\u7684\u624b\u673a\u652f\u4ed8\u5bc6\u7801\uff0c\u4ee5\u5b8c\u6210\u652f\u4ed8\u5bc6\u7801\u8bbe\u5b9a\u3002");
			startActivityForResult(pwdIntent, 201);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending FinanceApi requests so none completes after the screen is destroyed.
		api.cancelRequests();
	}
	
}
