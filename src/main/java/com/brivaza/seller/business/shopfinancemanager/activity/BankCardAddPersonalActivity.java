/*
 * Collects a cardholder name and a personal bank card number, using the pay password passed in as
 * the "pay_pass" extra. On submit both fields are trimmed and validated, then handed with the
 * password to CommitBankTypeAndPhoneActivity under request code 130. When that page returns
 * RESULT_OK, the finance index data is refreshed through ShopFinanceActivity and this page closes.
 * The back key shows a confirmation dialog, and a custom cancel view replaces the top bar's left
 * view.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class BankCardAddPersonalActivity extends BaseActivity {
	private EditText personNameEdit;
	private EditText numberEdit;
	private Button submitButton;

	ConfirmDialog cancelDialog;

	private String payPass;

	private TextView cancelView;

	private boolean validateInput(String personName, String number) {
		// The trimmed name must be 1 to 24 characters: "  abc  " becomes "abc" with 3 characters
		// and passes, while an empty or 25-character name is rejected. The card number is judged
		// only by InputValidator.isValidBankCard.
		if (personName == null || personName.length() <= 0 || personName.length() > 24) {
			showLongToast("请输入正确的持卡人姓名");
			return false;
		}

		if (!InputValidator.isValidBankCard(number)) {
			showLongToast("请输入正确的银行卡账号");
			return false;
		}

		return true;
	}


	/**
	 * 设置取消按钮
	 */
	private void initCancelButton() {
		// The cancel label is built in code, placed in the top bar's left slot and given
		// ExitClickListener as its click listener.
		cancelView = new TextView(this);
		cancelView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cancelView.setGravity(Gravity.CENTER);
		cancelView.setTextColor(getResources().getColor(R.color.white));
		cancelView.setTextSize(20);
		cancelView.setText("取消");
		getTopBarHelper().setLeftView(cancelView);
		cancelView.setOnClickListener(new ExitClickListener(this));
	}


	/**
	 * Built lazily with its title and a ConversationComparator listener, then reused, so each
	 * later call only shows the same dialog again.
	 */
	final void confirmCancel() {
		if (cancelDialog != null) {
			cancelDialog.show();
		} else {
			cancelDialog = new ConfirmDialog(this, getString(R.string.money_manager_add_cancel_concont));
			cancelDialog.setTitle("是否取消绑定银行卡？");
			cancelDialog.setListener(new ConversationComparator(this));
			cancelDialog.show();
		}
	}


	private void initViews() {
		personNameEdit = (EditText) findViewById(R.id.add_bank_card_person_name_edittext);
		numberEdit = (EditText) findViewById(R.id.add_bank_card_number_edittext);
		submitButton = (Button) findViewById(R.id.add_bank_card_submit_button);
		submitButton.setOnClickListener(new ChatRefreshRunnableAlt(this));
	}


	final void submit() {
		String personName = personNameEdit.getText().toString().trim();
		String number = numberEdit.getText().toString().trim();

		if (validateInput(personName, number)) {
			// Personal card details go to CommitBankTypeAndPhoneActivity rather than the company
			// commit page; request code 130 is what onActivityResult matches on.
			Intent intent = new Intent(this, CommitBankTypeAndPhoneActivity.class);
			intent.putExtra("person_name", personName);
			intent.putExtra("card_number", number);
			intent.putExtra("pay_pass", payPass);
			startActivityForResult(intent, 130);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave this form open with its values intact.
		if (resultCode == RESULT_OK) {
			if (requestCode == 130) {
				ShopFinanceActivity.refreshIndexData();
				finish();
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card_add_card);
		getTopBarHelper().setTitle("添加银行卡");

		payPass = getIntent().getStringExtra("pay_pass");

		initViews();

		initCancelButton();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key the confirm dialog is shown and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmCancel();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
