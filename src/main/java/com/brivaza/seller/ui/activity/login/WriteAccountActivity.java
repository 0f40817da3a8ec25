/*
 * Starts password recovery by taking a phone number and asking the account API for that account's
 * recovery details. onClick cleans and checks the number, shows a progress dialog and passes the
 * reply to FindPasswordCallback. An OK result from a later screen is passed back up and closes
 * this one. Input errors here appear as toasts rather than in an error label.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.model.login.FindPasswordInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class WriteAccountActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneInput;
	Button submitButton;
	ImageButton clearButton;

	private String phoneNumber;
	/**
	 * Sent with every recovery lookup, so this screen only looks up phone accounts.
	 */
	private String accountType = "mobile";
	private String phoneHint = "请输入手机号";
	private TextWatcher phoneWatcher = new ForgetPhoneWatcher(this);
	private AccountApi accountApi;
	ProgressDialog progressDialog;
	FindPasswordInfo findPasswordInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_write_account);
		accountApi = new AccountApi(this);
		getTitleBar().setTitle("重置密码");
		phoneInput = (EditText) findViewById(R.id.forget_back_input_edittext);
		submitButton = (Button) findViewById(R.id.forget_back_submit_button);
		clearButton = (ImageButton) findViewById(R.id.forget_back_clear_btn);
		phoneInput.setHint(phoneHint);
		submitButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(phoneWatcher);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("获取信息..");
		progressDialog.setMessage("正在为您获取用户信息！");
		progressDialog.setCanceledOnTouchOutside(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_back_submit_button:
			boolean isPhoneRight = false;
			// Trimmed and then stripped of dashes, so 138-0000-0000 is checked as 13800000000.
			phoneNumber = phoneInput.getText().toString().trim();
			phoneNumber = phoneNumber.replace("-", "");
			// An empty number shows the hint text as a toast and a malformed one shows a format
			// message. Only a valid number sets isPhoneRight and starts the request.
			if (phoneNumber == null || phoneNumber.length() <= 0) {
				ToastUtil.show(this, phoneHint);
			} else {
				if (PhoneValidator.isPhoneNumber(phoneNumber)) {
					isPhoneRight = true;
				} else
					ToastUtil.show(this, "手机格式不正确");
			}
			if (isPhoneRight) {
				// The progress dialog stays up while the lookup runs, and touches outside it do
				// not dismiss it.
				progressDialog.show();
				accountApi.getFindPasswordInfo(phoneNumber, accountType,
						new FindPasswordCallback(this));
			}
			break;

		case R.id.forget_back_clear_btn:
			phoneInput.setText("");
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, whatever its request code, is passed to the caller and ends this screen.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		accountApi.cancelRequests();
	}

}
