/*
 * Phone step of the corporate bank account flow. It receives the name, card number, card type,
 * subbranch and pay password as extras, then asks for a mobile number and agreement to the user
 * protocol. A valid entry requests an SMS code through FinanceApi, and CommitBankPhoneCallback is
 * given the number. goToVerify forwards every collected field plus that number to
 * VerifyBankCardPhoneActivity under request code 130. A RESULT_OK from there is passed back, and
 * this screen finishes.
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

/**
 * 对公账号银行卡提交手机号的Activity，发送验证码
 */
public class CommitBankPhoneActivity extends BaseActivity implements View.OnClickListener {

	private String personName, cardNumber, cardType, subbranch, payPass;
	
	private EditText phoneEdit;
	private CheckBox agreeCheckBox;
	private TextView protocolView;
	private Button submitButton;
	ProgressDialog progressDialog;
	private FinanceApi billApiClient;
	
	/**
	 * The non-cancellable progress dialog is shown before the request. The callback receives the
	 * same number that goToVerify takes.
	 */
	void sendVerifyCode(String phoneNumber) {
		progressDialog.show();
		billApiClient.sendVerifySms(phoneNumber, new CommitBankPhoneCallback(this, phoneNumber));
	}
	
	void goToVerify(String phoneNumber) {
		Intent intent = new Intent(this, VerifyBankCardPhoneActivity.class);
		intent.putExtra("person_name", personName);
		intent.putExtra("card_number", cardNumber);
		intent.putExtra("card_type", cardType);
		intent.putExtra("subbranch", subbranch);
		intent.putExtra("pay_pass", payPass);
		intent.putExtra("phone_number", phoneNumber);
		startActivityForResult(intent, 130);
	}
	
	/**
	 * The checks run in order and only the first failure is toasted. First the mobile number must
	 * pass InputValidator.isValidMobile, then the agreement box must be ticked.
	 */
	private boolean checkInput(String phoneNumber) {
		boolean ok = false;
		if(!InputValidator.isValidMobile(phoneNumber)) {
			showLongToast("请输入正确的手机号");
		} else if(!agreeCheckBox.isChecked()) {
			showLongToast("请您认证阅读《用户协议》，并确定是否同意！");
		} else {
			ok = true;
		}
		return ok;
	}
	
	/**
	 * The extras are copied without null checks. Any absent extra stays null and is forwarded as
	 * null.
	 */
	private void readExtras() {
		Intent intent = getIntent();
		personName = intent.getStringExtra("person_name");
		cardNumber = intent.getStringExtra("card_number");
		payPass = intent.getStringExtra("pay_pass");
		subbranch = intent.getStringExtra("subbranch");
		cardType = intent.getStringExtra("card_type");
	}
	
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("发送验证码");
		progressDialog.setMessage("正在为您发送验证码...");
		progressDialog.setCancelable(false);
	}
	
	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.commit_company_bank_card_phone_edittext);
		agreeCheckBox = (CheckBox) findViewById(R.id.commit_company_bank_agree_protocol_button);
		protocolView = (TextView) findViewById(R.id.commit_company_bank_agree_protocol_textview);
		submitButton = (Button) findViewById(R.id.commit_company_bank_submit_button);

		// The agreement text is coloured in a single colour through TextColorUtil. A tap on it
		// opens AccountProtocolActivity through onClick.
		protocolView.setText(TextColorUtil.colorize(getString(R.string.money_manager_add_card_agree_protocol), new String[]{"#667abd"}));
		protocolView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	private void onSubmit() {
		String phoneNumber = phoneEdit.getText().toString().trim();
		if(checkInput(phoneNumber)) {
			sendVerifyCode(phoneNumber);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful verify result closes this screen, and it returns RESULT_OK to the
		// screen that started it.
		if(resultCode == RESULT_OK && requestCode == 130) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.commit_company_bank_agree_protocol_textview:
			intent = new Intent(this, AccountProtocolActivity.class);
			startActivity(intent);
			break;

		case R.id.commit_company_bank_submit_button:
			onSubmit();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_commit_bank_phone);
		getTopBarHelper().setTitle("添加银行卡");
		
		readExtras();
		initViews();
		billApiClient = new FinanceApi(this);
		initProgressDialog();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unlike the other bank screens there is no null check here, because billApiClient is
		// always created in onCreate.
		billApiClient.cancelAll();
	}
}
