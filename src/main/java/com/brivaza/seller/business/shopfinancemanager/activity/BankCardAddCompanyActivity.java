/*
 * Collects a company name and a corporate account number for binding a bank card, using the pay
 * password handed in as the "pay_pass" extra. Submitting trims and validates both fields, then
 * forwards them with the password to CommitBankInfoActivity under request code 130. A successful
 * result refreshes the finance index data through ShopFinanceActivity and closes this page. A
 * custom cancel view replaces the top bar's left view, and the back key is intercepted to show a
 * confirmation dialog.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.dialog.ConfirmDialog;

public class BankCardAddCompanyActivity extends BaseActivity {
	private EditText personNameEdit;
	private EditText numberEdit;
	private Button submitButton;

	ConfirmDialog cancelDialog;

	private String payPass;

	private TextView cancelView;

	/**
	 * The name only has to be non-empty, while the account check is left entirely to
	 * InputValidator.isValidBankCard. Checking stops at the first failing field and shows that
	 * field's own toast.
	 */
	private boolean validateInput(String personName, String number) {
		if (TextUtils.isEmpty(personName)) {
			showLongToast("请输入企业名称");
			return false;
		}

		if (!InputValidator.isValidBankCard(number)) {
			showLongToast("请输入正确的对公账号");
			return false;
		}

		return true;
	}


	/**
	 * 设置取消按钮
	 */
	private void initCancelButton() {
		// Builds the cancel label in code and installs it as the top bar's left view, with
		// MessageStatusSwitchMap as its click listener.
		cancelView = new TextView(this);
		cancelView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cancelView.setGravity(Gravity.CENTER);
		cancelView.setTextColor(getResources().getColor(R.color.white));
		cancelView.setTextSize(20);
		cancelView.setText("取消");
		getTopBarHelper().setLeftView(cancelView);
		cancelView.setOnClickListener(new MessageStatusSwitchMap(this));
	}


	/**
	 * The dialog is built once, with its title and a CallEndReason listener, and reused on later
	 * calls, so repeated back presses never stack new dialogs.
	 */
	final void confirmCancel() {
		if (cancelDialog != null) {
			cancelDialog.show();
		} else {
			cancelDialog = new ConfirmDialog(this, getString(R.string.money_manager_add_cancel_concont));
			cancelDialog.setTitle("是否取消绑定银行卡？");
			cancelDialog.setListener(new CallEndReason(this));
			cancelDialog.show();
		}
	}


	private void initViews() {
		personNameEdit = (EditText) findViewById(R.id.add_bank_card_company_person_name_edittext);
		numberEdit = (EditText) findViewById(R.id.add_bank_card_company_number_edittext);
		submitButton = (Button) findViewById(R.id.add_bank_card_company_submit_button);
		submitButton.setOnClickListener(new ChatHandler(this));
	}


	final void submit() {
		String personName = personNameEdit.getText().toString().trim();
		String number = numberEdit.getText().toString().trim();

		if (validateInput(personName, number)) {
			Intent intent = new Intent(this, CommitBankInfoActivity.class);
			intent.putExtra("person_name", personName);
			intent.putExtra("card_number", number);
			intent.putExtra("pay_pass", payPass);
			// Request code 130 is the only one onActivityResult acts on; the password travels on
			// unchanged and is null if the starting intent had none.
			startActivityForResult(intent, 130);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Any other outcome, including a cancel from the commit page, leaves the user on this
			// form with the entered values.
			if (requestCode == 130) {
				ShopFinanceActivity.refreshIndexData();
				finish();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card_add_card_company);
		getTopBarHelper().setTitle("添加银行卡");

		payPass = getIntent().getStringExtra("pay_pass");

		initViews();

		initCancelButton();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The confirm dialog is shown and the back key is consumed; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmCancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
