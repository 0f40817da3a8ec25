/*
 * One step of binding a card: it receives name, card number, pay password, subbranch and card
 * type, asks for a phone number and agreement to the protocol, then requests a code for that phone
 * via sendPhoneCode with PhoneCodeCallback. startVerify passes those five values plus the phone to
 * VerifyBankCardPhoneActivity for request 130, and an OK result there makes this screen finish
 * with OK too. Tapping the protocol text opens AccountProtocolActivity.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.PhoneValidator;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class CommitBankPhoneActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * These five values are copied from the extras in onCreate and forwarded unchanged by
	 * startVerify.
	 */
	String personName;
	String cardNumber;
	String payPass;
	String subbranch;
	String cardType;
	private CheckBox agreeCheckBox;
	private TextView agreeProtocolTextView;
	private Button submitButton;
	ProgressDialog progressDialog;
	private FinanceApi api;
	private EditText phoneEditText;

	/**
	 * The phone passed in becomes the "phone_number" extra; the rest go out as they were received.
	 */
	void startVerify(String phone) {
		Intent intent = new Intent(this, VerifyBankCardPhoneActivity.class);
		intent.putExtra("person_name", personName);
		intent.putExtra("card_number", cardNumber);
		intent.putExtra("card_type", cardType);
		intent.putExtra("subbranch", subbranch);
		intent.putExtra("pay_pass", payPass);
		intent.putExtra("phone_number", phone);
		startActivityForResult(intent, 130);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 130 with RESULT_OK closes this screen, passing OK back to
		// CommitBankInfoActivity.
		if (resultCode == RESULT_OK && requestCode == 130) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_company_bank_agree_protocol_textview:
			startActivity(new Intent(this, AccountProtocolActivity.class));
			break;
		case R.id.commit_company_bank_submit_button:
			String phone = phoneEditText.getText().toString().trim();
			boolean canSubmit = true;
			
			// The phone is checked before the checkbox, so only the first problem gets a toast.
			if (!PhoneValidator.isPhoneNumber(phone)) {
				showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
				canSubmit = false;
			} else if (!agreeCheckBox.isChecked()) {
				showToast("\u8bf7\u60a8\u8ba4\u8bc1\u9605\u8bfb\u300a\u7528\u6237\u534f\u8bae\u300b\uff0c\u5e76\u786e\u5b9a\u662f\u5426\u540c\u610f\uff01");
				canSubmit = false;
			}
			
			if (canSubmit) {
				progressDialog.show();
				// The trimmed phone goes to both the request and PhoneCodeCallback.
				api.sendPhoneCode(phone, new PhoneCodeCallback(this, phone));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_bank_card_commit_bank_phone);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");

		// None of these extras is checked, so a missing one is forwarded as null.
		Intent intent = getIntent();
		personName = intent.getStringExtra("person_name");
		cardNumber = intent.getStringExtra("card_number");
		payPass = intent.getStringExtra("pay_pass");
		subbranch = intent.getStringExtra("subbranch");
		cardType = intent.getStringExtra("card_type");

		phoneEditText = (EditText) findViewById(R.id.commit_company_bank_card_phone_edittext);
		agreeCheckBox = (CheckBox) findViewById(R.id.commit_company_bank_agree_protocol_button);
		agreeProtocolTextView = (TextView) findViewById(R.id.commit_company_bank_agree_protocol_textview);
		submitButton = (Button) findViewById(R.id.commit_company_bank_submit_button);
		
		// The protocol string goes through SpanUtils.buildWithTexts with an empty text array.
		agreeProtocolTextView.setText(SpanUtils.buildWithTexts(getString(R.string.money_manager_add_card_agree_protocol),
				new String[]{}));
		// The checkbox has no listener; its state is only read when submit is tapped.
		agreeProtocolTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		api = new FinanceApi(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("");
		progressDialog.setMessage("\u6b63\u5728\u4e3a\u60a8\u53d1\u9001\u9a8c\u8bc1\u7801...");
		progressDialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a code request still pending after the screen is destroyed.
		api.cancelRequests();
	}
}
