/*
 * Handles the last step of the phone flow, where the user types a new password and confirms it.
 * The password is validated, encoded with PasswordEncoder, and sent to resetPassword together with
 * the phone number and captcha from the launching intent. On creation the screen loads a
 * comma-separated list of remembered account names from the "local_account_info" preferences.
 * saveLocalAccount stores an account's JSON under its user name and keeps at most five names,
 * newest first. Static helpers that take the activity let other classes read the field text and
 * save accounts.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.util.HintText;
import com.brivaza.seller.model.login.LocalAccount;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.chat.ChatManager;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.PasswordEncoder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

public class ConfirmPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	EditText passwordEditText;
	EditText confirmEditText;
	ArrayList<String> accountNames;
	private CheckBox displayCheckBox;
	ImageButton clearButton, clearAgainButton;
	Button submitButton;
	TextView errorTextView;
	String phoneNumber;
	private AccountApi captchaService;
	private String phoneCaptcha;
	ProgressDialog registerDialog;
	SharedPreferences prefs;
	ChatManager chatHelper;
	AppSession session;
	private boolean enabled = true;
	/**
	 * This preference key holds the comma-joined account names, and each name is itself a key
	 * whose value is that account's JSON.
	 */
	private final String accountNameSetKey = "local_account_name_set";
	Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_confirm_password);
		captchaService = new AccountApi(this);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("注册");

		session = AppSession.getInstance();

		Intent intent = getIntent();
		// Without this extra, phoneNumber and phoneCaptcha stay null and are passed to
		// resetPassword as null.
		if (intent.hasExtra("phone_number")) {
			intent.getStringExtra("phone_number");
			phoneNumber = intent.getStringExtra("phone_number");
			phoneCaptcha = intent.getStringExtra("phone_captcha");
		}

		registerDialog = new ProgressDialog(this);
		registerDialog.setTitle("注册..");
		registerDialog.setMessage("正在为您进行注册，请稍候...");
		registerDialog.setCanceledOnTouchOutside(false);
		passwordEditText = (EditText) findViewById(R.id.confirm_password_input_edittext);
		confirmEditText = (EditText) findViewById(R.id.confirm_password_input_again_edittext);
		displayCheckBox = (CheckBox) findViewById(R.id.displayPassword);
		submitButton = (Button) findViewById(R.id.confirm_password_submit_button);
		errorTextView = (TextView) findViewById(R.id.confirm_password_error_tv);
		clearButton = (ImageButton) findViewById(R.id.confirm_password_input_clear_btn);
		clearAgainButton = (ImageButton) findViewById(R.id.confirm_password_input_again_clear_btn);

		passwordEditText.setHint(HintText.get("请输入6-16位密码"));
		confirmEditText.setHint(HintText.get("再次确认登录密码"));

		submitButton.setOnClickListener(this);
		displayCheckBox.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		clearAgainButton.setOnClickListener(this);

		passwordEditText.addTextChangedListener(new ImageRemoveListener(this, 1));
		confirmEditText.addTextChangedListener(new ImageRemoveListener(this, 2));

		passwordEditText.setOnFocusChangeListener(new AddressSubmitCallback(this));
		confirmEditText.setOnFocusChangeListener(new MessageTextWatcher(this));

		gson = new Gson();
		chatHelper = new ChatManager(this);
		prefs = getSharedPreferences("local_account_info", Context.MODE_PRIVATE);
		String accountNameSetValue = prefs.getString(accountNameSetKey, "");
		// The list is loaded once here. saveLocalAccount updates this in-memory list and writes it
		// back, which keeps the list and the stored value in step.
		accountNames = splitAccountNames(accountNameSetValue);
	}

	/**
	 * Splits the value on commas into a new list, and a null or empty value gives an empty list.
	 * For example, "a,b" gives [a, b]. String.split drops trailing empty pieces, so "a,b," also
	 * gives [a, b], while ",a" gives ["", a].
	 */
	private static ArrayList<String> splitAccountNames(String value) {
		ArrayList<String> result = new ArrayList<String>();

		if (value == null || value.length() <= 0)
			return result;

		String[] accounts = value.split(",");
		if (accounts.length > 0) {
			for (String account : accounts) {
				result.add(account);
			}
		} else {
			return result;
		}

		return result;
	}

	/**
	 * Joins the names with commas and no trailing comma, so [a, b, c] gives "a,b,c" and an empty
	 * list gives "". A name containing a comma would come back as two names on the next load.
	 */
	private static String joinNames(ArrayList<String> names) {
		StringBuffer value = new StringBuffer();
		Iterator<String> iter = names.iterator();
		boolean hasNext = iter.hasNext();
		while (hasNext) {
			String name = iter.next();
			value.append(name.equals("") ? "" : name);
			hasNext = iter.hasNext();
			if (hasNext) {
				value.append(",");
			}
		}
		return value.toString();
	}

	/**
	 * 保存本地账号，最多保留5个，最新的排在最前
	 */
	static void saveLocalAccount(ConfirmPasswordActivity activity, String userName, String password) {
		LocalAccount account = new LocalAccount();
		account.setUserName(userName);
		account.setPassWord(password);
		account.setRememberPassWord(true);
		String accountJson = activity.gson.toJson(account);
		// Removing the name and then inserting it at index 0 moves an existing name to the front
		// instead of adding a duplicate.
		if (activity.accountNames.contains(userName)) {
			activity.accountNames.remove(userName);
		}
		activity.accountNames.add(0, userName);
		// Trims the list from the end, dropping each oldest name's JSON entry and rewriting the
		// name list. With six names after the insert, the sixth is removed in one pass.
		while (activity.accountNames.size() > 5) {
			String oldest = activity.accountNames.get(activity.accountNames.size() - 1);
			activity.accountNames.remove(oldest);
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.remove(oldest);
			editor.putString(activity.accountNameSetKey, joinNames(activity.accountNames));
			editor.commit();
			activity.accountNames.remove(oldest);
		}
		// The new account's JSON and the updated name list are written in a single commit.
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString(userName, accountJson);
		editor.putString(activity.accountNameSetKey, joinNames(activity.accountNames));
		editor.commit();
	}

	/**
	 * A value of 1 selects the password field and any other value selects the confirmation field;
	 * both are trimmed.
	 */
	private String getFieldText(int who) {
		return who == 1 ? passwordEditText.getText().toString().trim()
				: confirmEditText.getText().toString().trim();
	}

	/**
	 * Returns true only when both trimmed fields are non-empty.
	 */
	static boolean isInputComplete(ConfirmPasswordActivity activity) {
		return activity.getFieldText(1).length() > 0 && activity.getFieldText(2).length() > 0;
	}

	static String getPassword(ConfirmPasswordActivity activity) {
		return activity.getFieldText(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_password_input_clear_btn:
				passwordEditText.setText("");
				break;
			case R.id.confirm_password_input_again_clear_btn:
				confirmEditText.setText("");
				break;
			case R.id.displayPassword:
				if (displayCheckBox.isChecked()) {
					passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					confirmEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					confirmEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			case R.id.confirm_password_submit_button:
				String password = passwordEditText.getText().toString().trim();
				String passwordConfirm = confirmEditText.getText().toString().trim();

				// 表单验证
				if (TextUtils.isEmpty(password)) {
					errorTextView.setText("请输入登录密码");
					break;
				} else if (TextUtils.isEmpty(passwordConfirm)) {
					errorTextView.setText("请输入确认密码");
					break;
				} else if (password.length() < 6) {
					errorTextView.setText("请输入6-16个字符");
					break;
				} else if (passwordConfirm.length() < 6) {
					errorTextView.setText("请输入6-16个字符");
					break;
				} else if (!password.equals(passwordConfirm)) {
					errorTextView.setText("两次输入密码不一致");
					break;
				} else if (password.length() > 16) {
					break;
				} else if (!PhoneValidator.isValidPassword(password)) {
					// 验证填写的密码格式是否正确
					errorTextView.setText("密码包含非法字符");
					break;
				}

				// The dialog is shown and submit disabled before the request, which blocks a
				// second submission.
				registerDialog.show();
				submitButton.setEnabled(false);
				// 将用户的注册密码传递到服务端
				PasswordEncoder encoder = new PasswordEncoder(password, "003");
				String encoderPsd = encoder.encode();

				captchaService.resetPassword(
						phoneNumber, phoneCaptcha, encoderPsd, "", encoder.getKey(), new AddressLoadCallback(this, encoderPsd));

				break;
			default:
				break;
		}
	}

	/***
	 * 按下返回键的监听事件
	 */
	@Override
	public void onBackPressed() {
		// Back always opens LoginActivity and closes this screen instead of returning to the
		// previous step.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		captchaService.cancelAll();
		chatHelper.close();
	}

	@Override
	protected void onResume() {
		// 显示键盘
		KeyboardUtil.showKeyboard(passwordEditText);
		// Result code 1 is set each time the screen resumes, so the caller receives 1 unless
		// another result is set afterwards.
		setResult(1);
		super.onResume();
	}
}
