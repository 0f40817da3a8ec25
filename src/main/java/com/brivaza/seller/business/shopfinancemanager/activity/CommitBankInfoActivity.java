/*
 * Second step of adding a corporate bank account. The cardholder name, card number and pay
 * password arrive as intent extras. The user picks a bank type from a wheel dialog and types the
 * subbranch, and all of these are forwarded to CommitBankPhoneActivity. The bank list is fetched
 * through FinanceApi on the first tap of the type field and reused after that. When the next
 * screen returns RESULT_OK under request code 130, this screen sets the same result and finishes,
 * so the whole chain closes together.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.finance.BankAbbreviation;

import java.util.List;

/**
 * 提交银行卡信息
 */
public class CommitBankInfoActivity extends BaseActivity implements View.OnClickListener {
	
	private String personName, cardNumber, payPass;
	/**
	 * Not assigned in this file. checkInput accepts a submit only once it holds a non-empty value.
	 */
	String cardType;
	
	/**
	 * Cached bank list. While it is null or empty, a tap on the type field loads it instead of
	 * opening the picker.
	 */
	List<BankAbbreviation> bankAbbreviations;
	
	private EditText subbranchEdit;
	private Button submitButton;
	TextView bankTypeView;
	ProgressDialog progressDialog;
	private FinanceApi billApiClient;
	
	private void goToPhoneActivity(String subbranch) {
		Intent intent = new Intent(this, CommitBankPhoneActivity.class);
		intent.putExtra("person_name", personName);
		intent.putExtra("card_number", cardNumber);
		intent.putExtra("card_type", cardType);
		intent.putExtra("pay_pass", payPass);
		intent.putExtra("subbranch", subbranch);
		startActivityForResult(intent, 130);
	}
	
	/**
	 * The bank type is checked before the subbranch, so with both missing only the type toast
	 * appears. The subbranch is trimmed first, so whitespace alone counts as empty.
	 */
	private boolean checkInput(String subbranch) {
		boolean ok = false;
		if(cardType != null && cardType.length() > 0) {
			if(subbranch == null || subbranch.length() == 0) {
				showLongToast("请填写对公账号所在支行");
			} else {
				ok = true;
			}
		} else {
			showLongToast("请选择银行卡类型");
		}
		return ok;
	}
	
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("加载银行卡数据");
		progressDialog.setMessage("正在加载银行卡类型...");
		progressDialog.setCancelable(false);
	}
	
	private void initViews() {
		bankTypeView = (TextView) findViewById(R.id.commit_bank_info_type_textview);
		subbranchEdit = (EditText) findViewById(R.id.commit_bank_card_info_subbranch_edittext);
		submitButton = (Button) findViewById(R.id.commit_bank_info_submit_button);
		bankTypeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	private void onSubmit() {
		String subbranch = subbranchEdit.getText().toString().trim();
		if(checkInput(subbranch)) {
			goToPhoneActivity(subbranch);
		}
	}

	private void onBankTypeClick() {
		if (bankAbbreviations != null && bankAbbreviations.size() > 0) {
			showBankTypeDialog();
		} else {
			loadBankTypes();
		}
	}

	private void loadBankTypes() {
		progressDialog.show();
		// The dialog was made non-cancellable, so only code can dismiss it once the list request
		// is under way.
		billApiClient.getBankList(new InfoBankTypesCallback(this));
	}
	
	final void showBankTypeDialog() {
		SingleWheelDialog2<BankAbbreviation> dialog = new SingleWheelDialog2<BankAbbreviation>(this);
		dialog.setItems(bankAbbreviations);
		dialog.setCallback(new BankSelectListener(this, dialog));
		dialog.setTitle("选择银行类型");
		dialog.setVisibleItems(5);
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match. A cancelled phone step leaves this
		// screen open for another try.
		if(resultCode == RESULT_OK && requestCode == 130) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_bank_info_type_textview:
			onBankTypeClick();
			break;

		case R.id.commit_bank_info_submit_button:
			onSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_commit_bank_info);
		getTopBarHelper().setTitle("添加银行卡");
		
		Intent intent = getIntent();
		personName = intent.getStringExtra("person_name");
		cardNumber = intent.getStringExtra("card_number");
		payPass = intent.getStringExtra("pay_pass");

		// With either extra missing only a toast is shown: no listeners are attached and
		// billApiClient stays null, which is why onDestroy checks it.
		if(personName == null || cardNumber == null) {
			showLongToast("请先填写对公账号信息");
		} else {
			initViews();
			billApiClient = new FinanceApi(this);
			initProgressDialog();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(billApiClient != null) {
			billApiClient.cancelAll();
		}
	}
}
