/*
 * Shows one bound bank card, passed in as the serializable "bankcard" extra, and lets the user
 * make it the default or start unbinding it. The "default_bankcard" extra decides whether the
 * set-default button or the default icon is visible. If ShopPreferences does not record a set pay
 * password, password setup opens at creation, and the page closes when the password is still unset
 * afterwards. Setting the default goes through FinanceApi behind a non-cancelable progress dialog,
 * while unbinding runs in BankCardUnbindActivity and a successful unbind refreshes the finance
 * index and closes this page.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.umeng.analytics.PageAnalytics;

/**
 * 银行卡详情Activity
 */
@PageAnalytics
public class BankCardDetailActivity extends BaseActivity implements View.OnClickListener  {

	private ImageView bankLogoView;
	private TextView accountNameView;
	private TextView bankNameView;
	private TextView cardNumberView;
	private ImageView defaultIconView;

	private Button setDefaultButton;
	private Button removeBindButton;

	private BankCard bankCard;

	private boolean isDefaultCard = false;

	/**
	 * Package-visible hook that refreshes the finance index data only when its flag is true; it
	 * never touches this page's views.
	 */
	void onDefaultCardSet(boolean refreshShopFinance) {
		if (refreshShopFinance) {
			ShopFinanceActivity.refreshIndexData();
		}
	}


	/**
	 * Button and icon are mutually exclusive: a default card hides and disables the button and
	 * shows the icon, and any other card does the reverse.
	 */
	void updateDefaultState(boolean isDefaultCard) {
		if (isDefaultCard) {
			setDefaultButton.setClickable(false);
			setDefaultButton.setVisibility(View.GONE);
			defaultIconView.setVisibility(View.VISIBLE);
		} else {
			setDefaultButton.setClickable(true);
			setDefaultButton.setVisibility(View.VISIBLE);
			defaultIconView.setVisibility(View.GONE);
		}
	}


	private void promptPasswordSetup() {
		int pwdSetupState = ShopPreferences.getPasswordSetState(this);

		// Only state 1 counts as a set password, so any other stored value launches setup under
		// request code 201.
		boolean payPwdSet = (pwdSetupState == 1);

		if (!payPwdSet) {
			Intent intent = new Intent(this, PasswordSetupActivity.class);
			intent.putExtra("param_page1_intro", "请设定手机支付密码，在手机端进行支付，请以此密码为支付密码。");
			intent.putExtra("param_page2_intro", "请再次输入设定的手机支付密码，以完成支付密码设定。");
			startActivityForResult(intent, 201);
		}
	}


	ProgressDialog progressDialog;
	private FinanceApi financeApi;

	private void initViews() {
		bankLogoView = (ImageView) findViewById(
				R.id.bank_card_logo_imageview);
		accountNameView = (TextView) findViewById(
				R.id.bank_card_account_name_textview);
		bankNameView = (TextView) findViewById(
				R.id.bank_card_bank_name_textview);
		cardNumberView = (TextView) findViewById(
				R.id.bank_card_number_textview);
		defaultIconView = (ImageView) findViewById(
				R.id.bank_card_default_card_imageview);
		setDefaultButton = (Button) findViewById(
				R.id.bank_card_set_default_button);
		removeBindButton = (Button) findViewById(
				R.id.bank_card_remove_bind_button);
	}


	private void showCardInfo() {
		// Without a "bankcard" extra the views keep their layout defaults rather than failing
		// here.
		if (bankCard != null) {
			bankLogoView.setImageBitmap(bankCard.getBankImage(getApplicationContext()));
			accountNameView.setText(bankCard.getAccountName());
			bankNameView.setText(bankCard.getBankName());
			cardNumberView.setText(bankCard.getCardNumber());
		}
	}


	private void bindListeners() {
		setDefaultButton.setOnClickListener(this);
		removeBindButton.setOnClickListener(this);

		updateDefaultState(isDefaultCard);
	}


	private void setAsDefault() {
		// The dialog was made non-cancelable in onCreate, so the user cannot dismiss it while the
		// request runs; BankCardDetailCallback receives the outcome.
		progressDialog.show();

		financeApi.setDefaultBankCard(bankCard.getCardId(),
				new BankCardDetailCallback(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 200 comes from the unbind page started in onClick; a cancelled unbind leaves
		// this page open.
		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {
				onDefaultCardSet(true);
				finish();
			}
		} else if (requestCode == 201) {
			// 需要重新判断是否设置过支付密码
			boolean payPwdSet = false;

			// The preference is read again instead of trusting RESULT_OK alone; confirmed or
			// cancelled, a password that is still unset closes the page with a toast.
			if (resultCode == RESULT_OK) {
				payPwdSet = (ShopPreferences.getPasswordSetState(this) == 1);

				if (!payPwdSet) {
					showLongToast("尚未设置支付密码");
					finish();
				}
			} else {
				showLongToast("尚未设置支付密码");

				finish();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_card_set_default_button:
			setAsDefault();
			break;
		case R.id.bank_card_remove_bind_button:
			Intent intent = new Intent(this, BankCardUnbindActivity.class);
			intent.putExtra("bankcard_id", bankCard.getCardId());
			startActivityForResult(intent, 200);
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card_detail);
		getTopBarHelper().setTitle("银行卡详情");

		Intent intent = getIntent();
		bankCard = (BankCard) intent.getSerializableExtra("bankcard");

		// isDefaultCard stays false when the extra is absent, so the set-default button is shown.
		if (intent.hasExtra("default_bankcard")) {
			isDefaultCard = intent.getBooleanExtra("default_bankcard", false);
		}

		financeApi = new FinanceApi(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("设置默认银行卡");
		progressDialog.setMessage("正在为您进行默认银行卡设置...");
		progressDialog.setCancelable(false);

		initViews();

		showCardInfo();
		bindListeners();

		promptPasswordSetup();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		financeApi.cancelAll();
	}
}
