/*
 * Step of adding a bank card that combines the choice of bank type with the reserved phone number.
 * The name, card number and pay password come in as extras. The bank list is loaded once through
 * FinanceApi and shown in a wheel picker, and a valid phone number triggers a request for an SMS
 * code. goToVerify then opens VerifyBankCardPhoneActivity with the collected fields and the phone
 * number, without a subbranch, under request code 130. A RESULT_OK from that screen is passed
 * back, and this one finishes.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.common.dialog.SingleWheelDialog2;
import com.brivaza.seller.model.shop.finance.BankAbbreviation;

import java.util.List;

/**
 * 提交银行卡类型和预留手机号
 */
public class CommitBankTypeAndPhoneActivity extends BaseActivity implements View.OnClickListener {

	private String personName, cardNumber, payPass;
	/**
	 * Not assigned in this file. A null or empty value blocks submission in checkInput.
	 */
	String cardType;
	
	/**
	 * Cached once loaded. While it has items, onBankTypeClick opens the picker straight from it.
	 */
	List<BankAbbreviation> bankAbbreviations;
	
	private EditText phoneEdit;
	private CheckBox agreeCheckBox;
	private TextView protocolView;
	private Button submitButton;
	TextView bankTypeView;
	/**
	 * Two dialogs: one while the bank list loads, one while the SMS code is sent; both are created
	 * in initProgressDialogs.
	 */
	ProgressDialog typeProgressDialog;
	ProgressDialog codeProgressDialog;
	private FinanceApi billApiClient;
	
	/**
	 * Uses the code dialog rather than the type dialog, so each request shows its own message.
	 */
	void sendVerifyCode(String phoneNumber) {
		codeProgressDialog.show();
		billApiClient.sendVerifySms(phoneNumber, new CommitBankTypeAndPhoneCallback(this, phoneNumber));
	}
	
	void goToVerify(String phoneNumber) {
		Intent intent = new Intent(this, VerifyBankCardPhoneActivity.class);
		intent.putExtra("person_name", personName);
		intent.putExtra("card_number", cardNumber);
		intent.putExtra("card_type", cardType);
		intent.putExtra("pay_pass", payPass);
		intent.putExtra("phone_number", phoneNumber);
		startActivityForResult(intent, 130);
	}
	
	/**
	 * Three checks run in order and stop at the first failure: a non-empty bank type, a mobile
	 * number that passes InputValidator.isValidMobile, and a ticked agreement box. For example,
	 * with no type chosen and a bad number, only the type toast appears.
	 */
	private boolean checkInput(String phoneNumber) {
		boolean ok = false;
		if(cardType != null && cardType.length() > 0) {
			if(!InputValidator.isValidMobile(phoneNumber)) {
				showLongToast("请输入正确的手机号");
			} else if(!agreeCheckBox.isChecked()) {
				showLongToast("请您认证阅读《用户协议》，并确定是否同意！");
			} else {
				ok = true;
			}
		} else {
			showLongToast("请选择银行卡类型");
		}
		return ok;
	}
	
	private void initProgressDialogs() {
		typeProgressDialog = new ProgressDialog(this);
		typeProgressDialog.setTitle("加载银行卡数据");
		typeProgressDialog.setMessage("正在加载银行卡类型...");
		typeProgressDialog.setCancelable(false);
		
		codeProgressDialog = new ProgressDialog(this);
		codeProgressDialog.setTitle("发送验证码");
		codeProgressDialog.setMessage("正在为您发送验证码...");
		codeProgressDialog.setCancelable(false);
	}
	
	private void initViews() {
		bankTypeView = (TextView) findViewById(R.id.commit_bank_type_textview);
		phoneEdit = (EditText) findViewById(R.id.commit_bank_card_phone_edittext);
		agreeCheckBox = (CheckBox) findViewById(R.id.commit_bank_agree_protocol_button);
		protocolView = (TextView) findViewById(R.id.commit_bank_agree_protocol_textview);
		submitButton = (Button) findViewById(R.id.commit_bank_submit_button);

		protocolView.setText(TextColorUtil.colorize(getString(R.string.money_manager_add_card_agree_protocol), new String[]{"#667abd"}));
		bankTypeView.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	private void onSubmit() {
		String phoneNumber = phoneEdit.getText().toString().trim();
		if(checkInput(phoneNumber)) {
			sendVerifyCode(phoneNumber);
		}
	}

	private void onBankTypeClick() {
		if (bankAbbreviations != null && bankAbbreviations.size() > 0) {
			showBankTypeDialog();
		} else {
			loadBankTypes();
		}
	}

	/**
	 * Runs each time the cached list is still null or empty, for example after an earlier load
	 * that returned nothing.
	 */
	private void loadBankTypes() {
		typeProgressDialog.show();
		billApiClient.getBankList(new BankAbbreviationCallback(this));
	}
	
	/**
	 * The picker shows five rows at once, and BankPickerListener receives the dialog itself along
	 * with this activity.
	 */
	final void showBankTypeDialog() {
		SingleWheelDialog2<BankAbbreviation> dialog = new SingleWheelDialog2<BankAbbreviation>(this);
		dialog.setItems(bankAbbreviations);
		dialog.setCallback(new BankPickerListener(this, dialog));
		dialog.setTitle("选择银行类型");
		dialog.setVisibleItems(5);
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled verify step leaves this screen open so the user can retry.
		if(resultCode == RESULT_OK && requestCode == 130) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.commit_bank_type_textview:
			onBankTypeClick();
			break;
			
		case R.id.commit_bank_agree_protocol_textview:
			intent = new Intent(this, AccountProtocolActivity.class);
			startActivity(intent);
			break;

		case R.id.commit_bank_submit_button:
			onSubmit();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_commit_bank_type);
		getTopBarHelper().setTitle("添加银行卡");
		
		Intent intent = getIntent();
		personName = intent.getStringExtra("person_name");
		cardNumber = intent.getStringExtra("card_number");
		payPass = intent.getStringExtra("pay_pass");

		// With either extra missing only a toast appears. The views, billApiClient and both
		// dialogs stay unset, which is why onDestroy checks billApiClient for null.
		if(personName == null || cardNumber == null) {
			showLongToast("请先填写持卡人和卡账号信息");
		} else {
			initViews();
			billApiClient = new FinanceApi(this);
			initProgressDialogs();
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
