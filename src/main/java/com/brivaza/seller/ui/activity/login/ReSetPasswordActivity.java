/*
 * Collects a new password twice for a phone-based reset, checks it locally and sends an encoded
 * form to the account API. The phone number and user id arrive as intent extras in onCreate and
 * are only used at submit time. The views are also bound in onCreate, and the text watchers and
 * focus listeners are handed this activity, whose package-private accessors expose the field
 * contents. Submission shows a progress dialog, disables the button and hands the reply to
 * ResetPasswordCallback.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

public class ReSetPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	EditText passwordInput;
	EditText confirmPasswordInput;
	Button submitButton;
	ImageButton clearPasswordButton;
	ImageButton clearConfirmButton;
	private CheckBox displayPasswordCheckBox;
	TextView errorText;
	private String phoneNumber;
	private String userId;
	private AccountApi accountApi;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_confirm_password);
		accountApi = new AccountApi(this);
		getTitleBar().setTitle("重置密码");
		Intent intent = getIntent();
		// user_id is read only when phone_number is present; without that extra both fields stay
		// null and are passed as null to resetPassword.
		if (intent.hasExtra("phone_number")) {
			String number = intent.getStringExtra("phone_number");
			phoneNumber = intent.getStringExtra("phone_number");
			userId = intent.getStringExtra("user_id");
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("找回密码..");
		progressDialog.setMessage("正在为您找回密码，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);

		passwordInput = (EditText) findViewById(R.id.confirm_password_input_edittext);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input_again_edittext);
		displayPasswordCheckBox = (CheckBox) findViewById(R.id.displayPassword);
		submitButton = (Button) findViewById(R.id.confirm_password_submit_button);
		errorText = (TextView) findViewById(R.id.confirm_password_error_tv);
		clearPasswordButton = (ImageButton) findViewById(R.id.confirm_password_input_clear_btn);
		clearConfirmButton = (ImageButton) findViewById(R.id.confirm_password_input_again_clear_btn);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
		displayPasswordCheckBox.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearConfirmButton.setOnClickListener(this);
		// The index given to each watcher matches getInputText: 1 for the password field, 2 for
		// the confirmation field.
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 1));
		confirmPasswordInput.addTextChangedListener(new PasswordTextWatcher(
				this, 2));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		confirmPasswordInput.setOnFocusChangeListener(new ConfirmFocusListener(
				this));

		// Setting RESULT_OK up front means the caller sees OK however this screen finishes, unless
		// a later setResult replaces it.
		setResult(RESULT_OK);
	}

	// 1 selects the password field, anything else the confirmation field
	final String getInputText(int inputIndex) {
		return inputIndex == 1 ? passwordInput.getText().toString().trim()
				: confirmPasswordInput.getText().toString().trim();
	}

	/**
	 * Both trimmed fields must hold at least one character, so a field of only spaces counts as
	 * empty.
	 */
	boolean isInputComplete() {
		return getInputText(1).length() > 0 && getInputText(2).length() > 0;
	}

	String getPasswordText() {
		return getInputText(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.confirm_password_input_clear_btn:
			passwordInput.setText("");
			break;

		case R.id.confirm_password_input_again_clear_btn:
			confirmPasswordInput.setText("");
			break;
		// The checkbox switches both fields together: HideReturnsTransformationMethod shows the
		// text plainly, while PasswordTransformationMethod masks it again.
		case R.id.displayPassword:
			if (displayPasswordCheckBox.isChecked()) {
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				confirmPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				passwordInput.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				confirmPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;

		case R.id.confirm_password_submit_button:
			String originalPassword = passwordInput.getText().toString()
					.trim(); // 原始密码
			String confirmPassword = confirmPasswordInput.getText().toString()
					.trim(); // 确认密码
			// Checks run in a fixed order and stop at the first failure, each writing one message
			// to errorText: empty fields, then length under six, then mismatch, then the character
			// check. For example, abc12 typed twice fails on length before equality is checked,
			// while abc123 and abc124 pass the length checks and fail on mismatch.
			if (TextUtils.isEmpty(originalPassword)) {
				errorText.setText("请输入登录密码");
				return;
			}
			if (TextUtils.isEmpty(confirmPassword)) {
				errorText.setText("请输入确认密码");
				return;
			}
			if (originalPassword.length() < 6) {
				errorText.setText("请输入6-16个字符");
				return;
			}
			if (confirmPassword.length() < 6) {
				errorText.setText("请输入6-16个字符");
				return;
			}
			if (!originalPassword.equals(confirmPassword)) {
				errorText.setText("两次输入密码不一致");
				return;
			}
			if (originalPassword.length() > 16) {
				return;
			}
			if (!PhoneValidator.isValidPassword(originalPassword)) {
				errorText.setText("密码包含非法字符");
				return;
			}
			// Nothing in this class re-enables the button once it is disabled here.
			progressDialog.show();
			submitButton.setEnabled(false);
			// The API receives the encoder's password and salt, not the typed text.
			PasswordEncoder passwordEncoder = new PasswordEncoder(
					originalPassword, "002");
			String password = passwordEncoder.getPassword();
			String salt = passwordEncoder.getSalt();
			accountApi.resetPassword(phoneNumber, userId, password, salt,
					new ResetPasswordCallback(this));
			break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Outstanding API requests are cancelled once the base class has run its own teardown.
		accountApi.cancelRequests();
	}

	@Override
	protected void onResume() {
		KeyboardUtil.showKeyboard(passwordInput);
		super.onResume();
	}
}
